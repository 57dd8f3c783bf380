/*
 * Gates a tone action behind two checks in a fixed order, audio permission first and
 * write-settings access second, and runs it only when both already hold. ready stores the tone
 * type and selected sound on the activity before checking, so a later permission or settings
 * callback can tell which action to resume.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SoundShareActivity;

/**
 * Ringtone button of the sound screen. It takes the alarm and SMS buttons' steps: media
 * permission (request 111), then write-settings (request 112), each resumed by the screen's
 * callbacks through toneType "Ringtone", then the copy and set.
 */
public class SetRingtoneClickListener implements View.OnClickListener {
    public final HDCamera_SoundShareActivity activity;

    public SetRingtoneClickListener(HDCamera_SoundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The sound's name and raw resource come from the same index, so soundNames and
        // ringtoneList must stay in step.
        if (ready("Ringtone", activity.storagePermissions, 111))
            activity.setRingtone(HDCamera_SoundShareActivity.soundNames[activity.soundIndex], activity.ringtoneList.get(activity.soundIndex).rawRes);
    }

    /**
     * Stores toneType and selectedIndex, then asks for what is missing (the permissions with the
     * given request code). True when the action can run at once.
     */
    public boolean ready(String toneType, String[] permissions, int requestCode) {
        activity.toneType = toneType;
        activity.selectedIndex = activity.soundIndex;
        if (!activity.checkAudioPermission()) {
            activity.requestPermissions(permissions, requestCode);
            return false;
        }
        // Write-settings access exists only from API 23 (M); below that this check is skipped and
        // the action may run at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivityForResult(intent, 112);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // False also when the settings screen failed to open, so the action waits for a later
            // tap.
            return false;
        }
        return true;
    }
}
