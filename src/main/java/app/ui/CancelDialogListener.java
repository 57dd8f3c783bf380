/*
 * Dialog button handler that cancels the dialog it belongs to and does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity is accepted but not stored.
     */
    public CancelDialogListener(HDCamera_SecondActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }
}
