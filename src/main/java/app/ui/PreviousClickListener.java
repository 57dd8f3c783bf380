package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;

/**
 * Previous button of the sound screen. On the first sound it does nothing.
 */
public class PreviousClickListener implements View.OnClickListener {
    public final HDCamera_SoundShareActivity activity;

    public PreviousClickListener(HDCamera_SoundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundIndex > 0)
            NextClickListener.showSound(activity, activity.soundIndex - 1);
    }
}
