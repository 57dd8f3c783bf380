/*
 * Click handler that shows or hides the gallery's top and bottom bars together.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    @Override
    public final void onClick(View view) {
        // Both bars follow the top bar's state. If it is VISIBLE, both become GONE; if it is
        // INVISIBLE or GONE, both become VISIBLE, which keeps them in step.
        int visibility = View.GONE;
        if (activity.topLayout.getVisibility() != View.VISIBLE) {
            visibility = View.VISIBLE;
        }
        activity.topLayout.setVisibility(visibility);
        activity.bottomLayout.setVisibility(visibility);
    }

    public ToggleVisibilityClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }
}
