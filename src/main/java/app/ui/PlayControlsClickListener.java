package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_PlayActivity;

public final class PlayControlsClickListener implements View.OnClickListener {
    public final HDCamera_PlayActivity activity;

    @Override
    public final void onClick(View view) {
        HDCamera_PlayActivity activity = this.activity;
        int visibility = activity.card.getVisibility();
        // Toggles between VISIBLE (0) and GONE (8). An INVISIBLE card is left unchanged.
        if (visibility == 0) {
            activity.card.setVisibility(8);
        } else if (activity.card.getVisibility() == 8) {
            activity.card.setVisibility(0);
        }
    }

    public PlayControlsClickListener(HDCamera_PlayActivity activity) {
        this.activity = activity;
    }
}
