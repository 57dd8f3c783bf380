package app.editor.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.syneno.livefacefiltersandeditor.StartActivity;

import app.core.AdManager;

import java.io.File;

/**
 * Ad callback of the start screen's camera button: lets the camera app write its photo to
 * temp.jpg in the files directory, which StartActivity reads back on request 111.
 */
public final class CameraCallback implements AdManager.AdCallback {
    public final StartActivity activity;

    public CameraCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // The authority must match the FileProvider declared for packageName + ".provider".
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.getFilesDir(), "temp.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 111);
    }
}
