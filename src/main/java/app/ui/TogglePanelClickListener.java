/*
 * Click handler for the pro camera's timer button. It first closes the settings panel if that is
 * showing, then toggles the timer panel, its icon and the top bar tint. Open means the timer_on
 * icon with a 40 percent black bar; closed means the timer icon with a transparent bar.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProCameraActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

public final class TogglePanelClickListener implements View.OnClickListener {
    public final HDCamera_ProCameraActivity activity;

    public TogglePanelClickListener(HDCamera_ProCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Close the settings panel first if it is open
        if (this.activity.settingsLayout.getVisibility() == View.VISIBLE) {
            // performClick runs the settings button's own listener, so the panel closes exactly as
            // a tap would before the timer is shown.
            this.activity.settingsButton.performClick();
        }
        // A timer panel that is already open is closed here and the method returns, so one click
        // never both closes and reopens it.
        if (this.activity.timerLayout.getVisibility() == View.VISIBLE) {
            this.activity.timerLayout.setVisibility(View.GONE);
            this.activity.timerButton.setImageResource(R.drawable.timer);
            // "#00000000" has alpha 0, which makes the bar fully transparent.
            this.activity.topBar.setBackgroundColor(Color.parseColor("#00000000"));
            return;
        }
        this.activity.timerLayout.setVisibility(View.VISIBLE);
        this.activity.timerButton.setImageResource(R.drawable.timer_on);
        this.activity.topBar.setBackgroundColor(Color.parseColor("#66000000"));
    }
}
