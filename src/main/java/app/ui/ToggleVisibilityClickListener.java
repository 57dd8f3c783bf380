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
        // 8 is View.GONE and 0 is View.VISIBLE.
        int visibility = 8;
        // The top layout's state drives both layouts. Any state other than visible, including
        // INVISIBLE, makes both visible.
        if (activity.topLayout.getVisibility() == 0) {
            frameLayout = activity.topLayout;
        } else {
            frameLayout = activity.topLayout;
            visibility = 0;
        }
        frameLayout.setVisibility(visibility);
        activity.bottomLayout.setVisibility(visibility);
    }

    public ToggleVisibilityClickListener(HDCamera_ProGalleryActivity activity) {
        this.activity = activity;
    }
}
