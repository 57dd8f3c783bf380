/*
 * Dialog button handler on the home screen that opens the store page and then dismisses the
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final HDCamera_HomeActivity activity;

    public DismissDialogListener(HDCamera_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store is opened while the dialog is still up; the dismiss comes after.
        activity.openPlayStore();
        dialog.dismiss();
    }
}
