package app.editor.main;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SelectImageListActivity;
import com.syneno.livefacefiltersandeditor.StartActivity;

import app.core.AdManager;

/**
 * Ad callback of the start screen's creation button: opens the saved creations, the folder
 * FileUtils.directoryPath names, in the smart gallery.
 */
public final class CreationCallback implements AdManager.AdCallback {
    public final StartActivity activity;

    public CreationCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        activity.startActivity(new Intent(activity, HDCamera_SelectImageListActivity.class));
    }
}
