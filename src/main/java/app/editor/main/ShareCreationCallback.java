package app.editor.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SelectImageListActivity;
import com.syneno.livefacefiltersandeditor.MyPhotoShareActivity;

import app.core.AdManager;

/**
 * Ad callback of the share screen's creation button: opens the saved creations in the smart
 * gallery. It is built from the button's click listener, so it reaches the screen through
 * MyPhotoShareActivity.activeContext, which the screen sets in onCreate.
 */
public final class ShareCreationCallback implements AdManager.AdCallback {
    /** The caller passes the button's click listener, which the callback does not need. */
    public ShareCreationCallback(View.OnClickListener listener) {
    }

    @Override
    public final void onAdClosed(String adTag) {
        Context context = MyPhotoShareActivity.activeContext;
        context.startActivity(new Intent(context, HDCamera_SelectImageListActivity.class));
    }
}
