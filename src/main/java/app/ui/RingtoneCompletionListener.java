/*
 * When the media player finishes, marks every ringtone row as not playing and redraws the whole
 * list.
 */
package app.ui;

import android.media.MediaPlayer;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;

public class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HDCamera_RingToneActivity.RingtoneAdapter adapter;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).isPlaying = false;
        }
        // Rebinds every row, so any playing indicator drawn from isPlaying switches off.
        adapter.notifyDataSetChanged();
    }

    public RingtoneCompletionListener(HDCamera_RingToneActivity.RingtoneAdapter adapter) {
        this.adapter = adapter;
    }
}
