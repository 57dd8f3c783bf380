/*
 * Ad callback that opens the gallery screen once the ad is closed. It starts the screen from the
 * camera activity, reached through the click listener's outer reference.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProCameraActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import app.core.AdManager;

public final class OpenGalleryCallback implements AdManager.AdCallback {
    public final HDCamera_ProCameraActivity.GalleryButtonClickListener owner;

    @Override
    public final void onAdClosed(String message) {
        // The message argument is not used; every close leads to the gallery.
        owner.outer.startActivity(new Intent(owner.outer, HDCamera_ProGalleryActivity.class));
    }

    public OpenGalleryCallback(HDCamera_ProCameraActivity.GalleryButtonClickListener owner) {
        this.owner = owner;
    }
}
