/*
 * Click handler that calls the gallery activity's onBackPressed, so a back button in the layout
 * behaves like the system back key.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

public final class BackClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }
}
