/*
 * Click handler for the play screen that shows or hides its card on each tap, so two taps bring it
 * back to where it started.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_PlayActivity;

public final class PlayControlsClickListener implements View.OnClickListener {
    public final HDCamera_PlayActivity activity;

    @Override
    public final void onClick(View view) {
        // The else branch reads the visibility again instead of using this value. Both reads
        // happen on the UI thread within one click and see the same state.
        int visibility = activity.card.getVisibility();
        // Toggles between VISIBLE and GONE. An INVISIBLE card is left unchanged.
        if (visibility == View.VISIBLE) {
            activity.card.setVisibility(View.GONE);
        } else if (activity.card.getVisibility() == View.GONE) {
            activity.card.setVisibility(View.VISIBLE);
        }
    }

    public PlayControlsClickListener(HDCamera_PlayActivity activity) {
        this.activity = activity;
    }
}
