/*
 * Reuses the parent's gate unchanged and swaps only the action that runs when it passes: a
 * phone-number picker started for a result on the sound screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;

/**
 * Contact ringtone button of the sound screen. Same steps as SetRingtoneClickListener with
 * toneType "CntRingtone" and the contact permissions (request 113), then a phone number is picked
 * and the answer to request 999 sets the contact's ringtone.
 */
public class SetContactClickListener extends SetRingtoneClickListener {

    public SetContactClickListener(HDCamera_SoundShareActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        if (ready("CntRingtone", activity.contactPermissions, 113)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // The phone_v2 directory type limits the picker to phone entries, so the result points
            // at a number rather than a whole contact.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            activity.startActivityForResult(intent, 999);
        }
    }
}
