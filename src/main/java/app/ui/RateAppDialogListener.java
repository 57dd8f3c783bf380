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
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)).setFlags(268435456));
        } catch (Exception e) {
            Toast.makeText(this.activity, "error. not open!", 0).show();
        }
        // The dialog is dismissed whether or not the store opened.
        dialogInterface.dismiss();
    }
}
