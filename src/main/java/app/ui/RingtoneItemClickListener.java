/*
 * Row click handler that shows an interstitial ad and gives this row's position and item to a
 * callback, which opens the share screen once the ad closes.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;

import app.core.AdManager;

import app.ringtone.RingtoneItem;

public class RingtoneItemClickListener implements View.OnClickListener {
    public final HDCamera_RingToneActivity.RingtoneAdapter owner;
    /**
     * The item and position are fixed when the listener is made at bind time, and are passed on
     * unchanged.
     */
    public final RingtoneItem item;
    public final int position;

    public RingtoneItemClickListener(final HDCamera_RingToneActivity.RingtoneAdapter owner, final int position, final RingtoneItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance().showInterstitialAd(this.owner.outer, new RingtoneSoundShareCallback(this, this.position, item));
    }

}
