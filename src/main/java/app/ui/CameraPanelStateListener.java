/*
 * Callback that runs once an ad closes after a timer choice in the pro camera screen. It then
 * swaps the top panel from the timer options to the settings panel: the timer row is hidden and
 * its icon reset, settings are shown with their normal icon, and the top bar is tinted.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProCameraActivity.TimerChoiceClickListener;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;

public final class CameraPanelStateListener implements AdManager.AdCallback {
    public final TimerChoiceClickListener holder;

    public CameraPanelStateListener(TimerChoiceClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClosed(String adTag) {
        this.holder.activity.timerLayout.setVisibility(View.GONE);
        this.holder.activity.timerButton.setImageResource(R.drawable.timer);
        this.holder.activity.settingsLayout.setVisibility(View.VISIBLE);
        this.holder.activity.settingsButton.setImageResource(R.drawable.setting);
        // "#66000000" is black at alpha 0x66 (102 of 255, about 40 percent), the same tint
        // TogglePanelClickListener uses while a panel is open.
        this.holder.activity.topBar.setBackgroundColor(Color.parseColor("#66000000"));
    }
}
