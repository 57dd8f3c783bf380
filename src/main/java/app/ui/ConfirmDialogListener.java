/*
 * Dialog button handler that hands the click to HDCamera_SecondActivity.onDialogConfirmed.
 */
package app.ui;

import android.content.DialogInterface;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final HDCamera_SecondActivity activity;

    public ConfirmDialogListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button given this listener confirms.
        activity.onDialogConfirmed();

    }
}
