/*
 * Click handler that shares the image on the gallery's current page through a chooser. It exposes
 * the file as a FileProvider content URI.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            // The authority is the package name plus ".provider". It must match a provider
            // declared in the manifest, or getUriForFile throws, and the catch below only prints
            // the error. The page index selects from mediaList, so the pager and the list must
            // share the same order.
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.mediaList.get(activity.viewPager.getCurrentItem()).path));
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", fileUri);
            intent.setType("image/png");
            // Request code 33 lets the activity's onActivityResult tell this chooser's return
            // apart from other requests.
            activity.startActivityForResult(Intent.createChooser(intent, "Share File"), 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }
}
