/*
 * Click handler in the gallery that closes the menu and its overlay, then asks AdManager to show
 * an ad with AdDismissCallback.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import app.core.AdManager;

public final class GalleryAdClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    public GalleryAdClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.menuLayout.setVisibility(View.GONE);
        activity.menuOverlay.setVisibility(View.GONE);
        // The menu is already hidden before the ad request, so it is gone whatever the ad outcome.
        AdManager.getInstance().showAd(activity, new AdDismissCallback(activity));
    }
}
