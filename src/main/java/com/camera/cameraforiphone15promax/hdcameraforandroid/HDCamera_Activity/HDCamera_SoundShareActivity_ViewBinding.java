/*
 * Binds the views of HDCamera_SoundShareActivity's layout to that activity's fields and later
 * clears them. The constructor looks up each view by id in source, checks its type and stores it
 * on the target. unbind nulls the same thirteen fields and drops the target reference, so neither
 * side keeps the other's views.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

public class HDCamera_SoundShareActivity_ViewBinding implements Unbinder {
    public HDCamera_SoundShareActivity target;

    public HDCamera_SoundShareActivity_ViewBinding(HDCamera_SoundShareActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view has another type. A layout change therefore fails
        // at bind time rather than on first use.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
        target.tvSoundName = Utils.findRequiredViewAsType(source, R.id.tvSoundName, "field 'tvSoundName'", TextView.class);
        target.tvStartDuration = Utils.findRequiredViewAsType(source, R.id.tvStartDuration, "field 'tvStartDuration'", TextView.class);
        target.tvEndDuration = Utils.findRequiredViewAsType(source, R.id.tvEndDuration, "field 'tvEndDuration'", TextView.class);
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.soundSeekbar, "field 'soundSeekbar'", SeekBar.class);
        target.ivPrevious = Utils.findRequiredViewAsType(source, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
        target.ivSetRingtone = Utils.findRequiredViewAsType(source, R.id.ivSetRingtone, "field 'ivSetRingtone'", ImageView.class);
        target.ivSetSms = Utils.findRequiredViewAsType(source, R.id.ivSetSms, "field 'ivSetSms'", ImageView.class);
        target.ivSetContact = Utils.findRequiredViewAsType(source, R.id.ivSetContact, "field 'ivSetContact'", ImageView.class);
        target.ivSetAlarm = Utils.findRequiredViewAsType(source, R.id.ivSetAlarm, "field 'ivSetAlarm'", ImageView.class);
    }

    @Override
    public void unbind() {
        HDCamera_SoundShareActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTotalCount = null;
        target.tvSoundName = null;
        target.tvStartDuration = null;
        target.tvEndDuration = null;
        target.soundSeekbar = null;
        target.ivPrevious = null;
        target.ivPlay = null;
        target.ivNext = null;
        target.ivSetRingtone = null;
        target.ivSetSms = null;
        target.ivSetContact = null;
        target.ivSetAlarm = null;
    }
}
