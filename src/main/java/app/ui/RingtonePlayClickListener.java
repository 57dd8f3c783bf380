/*
 * Row button handler that stops playback and then either sets the ringtone at this position or,
 * without permissions, requests them and records the position in pendingPosition.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;

import app.core.WallpaperApp;

public class RingtonePlayClickListener implements View.OnClickListener {
    public final HDCamera_RingToneActivity.RingtoneAdapter owner;
    public final int position;

    public RingtonePlayClickListener(final HDCamera_RingToneActivity.RingtoneAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HDCamera_RingToneActivity.mediaPlayer.stop();
        if (!this.owner.outer.hasPermissions()) {
            // Request code 111 lets onRequestPermissionsResult recognise this request.
            // pendingPosition is set after the call, which is fine because the result arrives
            // later on the UI thread.
            owner.outer.requestPermissions(owner.outer.permissions, 111);

            owner.outer.pendingPosition = this.position;
        } else {
            // The position indexes both ringtoneFiles and ringtoneList, so the two must have the
            // same order and length.
            owner.outer.setRingtone(HDCamera_RingToneActivity.ringtoneFiles[this.position], WallpaperApp.instance.ringtoneList.get(this.position).title);
        }

    }
}
