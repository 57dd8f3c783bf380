/*
 * Ad callback that records the time elapsed since the ringtone screen's startTime, then opens the
 * share screen with the chosen ringtone's position and its playing state.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;

import app.core.AdManager;

import app.ringtone.RingtoneItem;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RingtoneSoundShareCallback implements AdManager.AdCallback {
    public final RingtoneItemClickListener listener;
    public final int position;
    public final RingtoneItem item;

    @Override
    public final void onAdClosed(String message) {
        // startTime must already be set on the activity, or the subtraction below throws.
        listener.owner.outer.endTime = new Date();
        // Example: a start at 10:00:00.000 and an end at 10:00:07.900 give 7900 ms. toSeconds
        // truncates that to 7.
        listener.owner.outer.elapsedMillis = listener.owner.outer.endTime.getTime() - listener.owner.outer.startTime.getTime();
        listener.owner.outer.elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(listener.owner.outer.elapsedMillis);
        Intent intent = new Intent(listener.owner.context, HDCamera_SoundShareActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("isPlaying", item.isPlaying);
        // NEW_TASK lets the adapter's context start the activity even when that context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.owner.context.startActivity(intent);
    }

    public RingtoneSoundShareCallback(RingtoneItemClickListener listener, int position, RingtoneItem item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }
}
