package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

/**
 * Next button of the sound screen. On the last sound it does nothing.
 */
public class NextClickListener implements View.OnClickListener {
    public final HDCamera_SoundShareActivity activity;

    public NextClickListener(HDCamera_SoundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundIndex < activity.ringtoneList.size() - 1)
            showSound(activity, activity.soundIndex + 1);
    }

    /**
     * Stops the shared player and shows the sound at index (name, count, duration), ready to
     * play from the start. Also used by PreviousClickListener.
     */
    public static void showSound(HDCamera_SoundShareActivity activity, int index) {
        HDCamera_RingToneActivity.mediaPlayer.stop();
        activity.handler.removeCallbacks(activity.updateRunnable);
        activity.ringtoneList.get(activity.soundIndex).isPlaying = false;
        activity.playing = false;
        activity.isPlaying = false;
        activity.soundIndex = index;
        activity.displayIndex = index + 1;
        activity.tvSoundName.setText(HDCamera_SoundShareActivity.soundNames[index]);
        activity.tvTotalCount.setText(activity.displayIndex + "/" + activity.ringtoneList.size());
        activity.tvEndDuration.setText(activity.ringtoneList.get(index).duration);
        activity.tvStartDuration.setText("0:00");
        activity.soundSeekbar.setProgress(0);
        activity.ivPlay.setImageResource(R.drawable.playr);
    }
}
