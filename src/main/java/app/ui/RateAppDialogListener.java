package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

public class RateAppDialogListener implements DialogInterface.OnClickListener {
    public final HDCamera_SecondActivity activity;

    public RateAppDialogListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String packageName = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(this.activity, "error. not open!", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed whether or not the store opened.
        dialogInterface.dismiss();
    }
}
