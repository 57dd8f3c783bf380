package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.ringtone.RingtoneItem;

/**
 * Play / pause button of the sound screen. Unless the screen's isPlaying says the shared player
 * already holds the sound on screen, a new player is made for it before playback starts.
 */
public class PlayClickListener implements View.OnClickListener {
    public final HDCamera_SoundShareActivity activity;

    public PlayClickListener(HDCamera_SoundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RingtoneItem item = activity.ringtoneList.get(activity.soundIndex);
        if (activity.isPlaying && HDCamera_RingToneActivity.mediaPlayer.isPlaying()) {
            HDCamera_RingToneActivity.mediaPlayer.pause();
            activity.handler.removeCallbacks(activity.updateRunnable);
            activity.ivPlay.setImageResource(R.drawable.playr);
            activity.playing = item.isPlaying = false;
            return;
        }
        if (!activity.isPlaying) {
            HDCamera_RingToneActivity.mediaPlayer.release();
            HDCamera_RingToneActivity.mediaPlayer = MediaPlayer.create(activity, item.rawRes);
            activity.isPlaying = true;
        }
        activity.startPlayback();
        activity.ivPlay.setImageResource(R.drawable.pauser);
        activity.playing = item.isPlaying = true;
    }
}
