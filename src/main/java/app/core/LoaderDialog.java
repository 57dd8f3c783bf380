/*
 * Shows and hides a non-cancelable loading dialog, built from a card layout, through one shared
 * instance. Each showLoader call replaces the held dialog with a new one. dismissLoader closes
 * whichever dialog was shown last, so show and dismiss calls should come in pairs.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

public class LoaderDialog {
    /**
     * Holds only the most recently shown dialog. An earlier one still open when showLoader runs
     * again can no longer be reached from here.
     */
    public Dialog dialog;
    public static LoaderDialog instance = null;

    public static LoaderDialog getInstance() {
        if (instance == null) {
            instance = new LoaderDialog();
        }
        return instance;
    }

    public void dismissLoader() {
        try {
            // A null dialog is skipped, and any exception from dismiss is printed rather than
            // thrown.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader(Activity activity) {
        this.dialog = new Dialog(activity);
        CardView cardView = (CardView) LayoutInflater.from(activity).inflate(R.layout.hdcamera_loader_dialog, null);
        this.dialog.setContentView(cardView);
        this.dialog.setCancelable(false);
        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
    }
}
