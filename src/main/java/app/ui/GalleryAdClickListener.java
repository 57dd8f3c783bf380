package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import app.core.AdManager;

public final class GalleryAdClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    public GalleryAdClickListener(HDCamera_ProGalleryActivity hDCamera_ProGalleryActivity) {
        this.activity = hDCamera_ProGalleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HDCamera_ProGalleryActivity hDCamera_ProGalleryActivity = this.activity;
        // The menu and overlay are hidden before showAd is called, whatever the ad then does.
        hDCamera_ProGalleryActivity.menuLayout.setVisibility(View.GONE);
        hDCamera_ProGalleryActivity.menuOverlay.setVisibility(View.GONE);
        AdManager.getInstance().showAd(hDCamera_ProGalleryActivity, new AdDismissCallback(hDCamera_ProGalleryActivity));
    }
}
