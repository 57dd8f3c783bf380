package app.ui;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import app.core.AdManager;

import java.io.File;

/**
 * After the ad of the gallery menu's delete item (GalleryAdClickListener) closes: deletes the
 * file of the current page, drops it from mediaList and refreshes the pager; the gallery closes
 * once no file is left.
 */
public final class AdDismissCallback implements AdManager.AdCallback {
    public final HDCamera_ProGalleryActivity activity;

    public AdDismissCallback(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        int position = activity.viewPager.getCurrentItem();
        // Nothing to delete in an empty folder; the page stays when its file could not be deleted.
        if (activity.mediaList.isEmpty() || !new File(activity.mediaList.get(position).path).delete()) {
            return;
        }
        activity.mediaList.remove(position);
        activity.viewPager.getAdapter().notifyDataSetChanged();
        if (activity.mediaList.isEmpty()) {
            activity.finish();
        }
    }
}
