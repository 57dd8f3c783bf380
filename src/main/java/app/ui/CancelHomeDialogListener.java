/*
 * Dialog button handler for the home screen that only cancels its dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;

public class CancelHomeDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is ignored.
     */
    public CancelHomeDialogListener(HDCamera_HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
