package app.editor.main;

import android.content.Intent;
import android.provider.MediaStore;

import com.syneno.livefacefiltersandeditor.StartActivity;

import app.core.AdManager;

/**
 * Ad callback of the start screen's editor button: picks an image, which StartActivity reads back
 * on request 100.
 */
public final class EditorCallback implements AdManager.AdCallback {
    public final StartActivity activity;

    public EditorCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 100);
    }
}
