package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final HDCamera_ProGalleryActivity activity;

    @Override
    public final void onClick(View view) {
        FrameLayout frameLayout;
        HDCamera_ProGalleryActivity activity = this.activity;
        int visibility = View.GONE;
        // The top layout's state drives both layouts. Any state other than visible, including
        // INVISIBLE, makes both visible.
        if (activity.topLayout.getVisibility() == View.VISIBLE) {
            frameLayout = activity.topLayout;
        } else {
            frameLayout = activity.topLayout;
            visibility = View.VISIBLE;
        }
        frameLayout.setVisibility(visibility);
        activity.bottomLayout.setVisibility(visibility);
    }

    public ToggleVisibilityClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }
}
