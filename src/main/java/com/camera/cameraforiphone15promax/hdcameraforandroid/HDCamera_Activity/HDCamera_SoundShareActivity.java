/*
 * Shows one tone from the app-wide ringtone list and plays it through the static player held by
 * HDCamera_RingToneActivity, with a seek bar refreshed every 50 ms. It can also copy the tone's
 * raw resource into a folder under the public Downloads directory and make it the default
 * ringtone, alarm or notification sound, or one contact's ringtone. The alarm and SMS buttons
 * store the kind of tone in toneType and the shown position in selectedIndex. They then either act
 * at once or leave for a permission request (code 111 or 113) or the system write-settings page
 * (code 112). onRequestPermissionsResult and onActivityResult read those two fields to resume the
 * same action, and the contact case passes through a phone picker (code 999) before
 * setContactRingtone runs. Each setter writes the file and hands it to setDefaultTone, which
 * registers it with MediaStore and sets it through RingtoneManager.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.ringtone.RingtoneItem;
import app.ui.NextClickListener;
import app.ui.PlayClickListener;
import app.ui.PreviousClickListener;
import app.ui.SetContactClickListener;
import app.ui.SetRingtoneClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HDCamera_SoundShareActivity extends AppCompatActivity {
    /**
     * Indexed in step with ringtoneList by soundIndex or selectedIndex, so any index used must be
     * below both this array's length of 20 and the list size. Each name becomes the file name
     * "<name>.mp3" and the shown title. Equal names give the same file path, so a later copy
     * replaces the earlier file.
     */
    public static String[] soundNames = {"applering", "atone", "despacito", "gooff", "humble", "il", "iletme", "im", "xylophone", "mrex", "noflavor", "opening", "opening", "opening1", "opening2", "openingmix", "ormix", "perfect", "portland", "xo"};
    public AudioManager audioManager;
    /**
     * Position of the shown tone in the shared list, read from the "pos" extra. With no extras it
     * keeps the int default of 0.
     */
    public int soundIndex;
    /**
     * One-based form of soundIndex for the counter: soundIndex 4 with 20 items shows "5/20".
     */
    public int displayIndex;

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivNext)
    public ImageView ivNext;
    @BindView(R.id.ivPlay)
    public ImageView ivPlay;
    @BindView(R.id.ivPrevious)
    public ImageView ivPrevious;
    @BindView(R.id.ivSetAlarm)
    public ImageView ivSetAlarm;
    @BindView(R.id.ivSetContact)
    public ImageView ivSetContact;
    @BindView(R.id.ivSetRingtone)
    public ImageView ivSetRingtone;
    @BindView(R.id.ivSetSms)
    public ImageView ivSetSms;
    @BindView(R.id.soundSeekbar)
    public SeekBar soundSeekbar;
    @BindView(R.id.tvEndDuration)
    public TextView tvEndDuration;
    @BindView(R.id.tvSoundName)
    public TextView tvSoundName;
    @BindView(R.id.tvStartDuration)
    public TextView tvStartDuration;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;

    /**
     * Replaced in onCreate by the app-wide list, so its items are shared with other screens; the
     * completion handler writes isPlaying on the item at soundIndex.
     */
    public ArrayList<RingtoneItem> ringtoneList = new ArrayList<>();
    /**
     * Overwritten in onCreate with a one-entry array chosen by API level before any request is
     * made.
     */
    public String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Overwritten in onCreate as well, with the audio or storage permission first and
     * READ_CONTACTS second.
     */
    public String[] contactPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    /**
     * Index the permission and settings callbacks use once control comes back. Each path that
     * leaves the screen sets it to soundIndex first, so the callback acts on the tone that was
     * shown.
     */
    public int selectedIndex = 0;
    /**
     * One of "Ringtone", "CntRingtone", "AlarmTone" or "Notification", compared ignoring case.
     * With the initial empty value or any other text, the callbacks do nothing.
     */
    public String toneType = "";
    /**
     * Last value reported by the seek bar. The player seeks to it only when the touch ends, so a
     * drag does not seek on every step.
     */
    public int seekProgress = 0;
    /**
     * Built during construction on the main thread, so the posted runnable updates views on that
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Cleared when playback completes.
     */
    public boolean playing = false;
    /**
     * Taken from the "isPlaying" extra. When true, the shared player is assumed ready for this
     * tone, and onCreate reads its duration and starts it.
     */
    public boolean isPlaying = false;
    /**
     * A single instance is kept so that removeCallbacks can cancel the pending refresh by
     * identity.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            HDCamera_SoundShareActivity.this.updateProgress();
        }
    };

    /**
     * Handles two returns: 112 from the write-settings page and 999 from the phone picker. Any
     * other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Cursor cursor;
        String string;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 112) {
            if (requestCode == 999) {
                try {
                    Uri data = intent.getData();
                    // "data1" is the number column of phone rows returned by the picker.
                    String[] projection = {"data1"};
                    Cursor query = getContentResolver().query(data, projection, null, null, null);
                    if (query != null && query.moveToFirst()) {
                        String string2 = query.getString(query.getColumnIndex(projection[0]));
                        string = string2;
                        cursor = query;
                    } else {
                        cursor = query;
                        // With no row the number is empty, and setContactRingtone then looks up
                        // that empty value.
                        string = "";
                    }
                    cursor.close();
                    // The picked number identifies the contact whose ringtone is set.
                    setContactRingtone(soundNames[this.soundIndex], this.ringtoneList.get(this.selectedIndex).rawRes, string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            return;
        }
        // The 112 page is only opened from API 23 on, so nothing is done for lower versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The user can come back without granting access, so canWrite is checked again before
            // acting.
            if (!Settings.System.canWrite(this)) {
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
            } else if (this.toneType.equalsIgnoreCase("Ringtone")) {
                setRingtone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
            } else if (this.toneType.equalsIgnoreCase("CntRingtone")) {
                // For a contact ringtone the write access is only the first step; the phone picker
                // follows, and its result comes back as 999.
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent2, 999);
            } else if (this.toneType.equalsIgnoreCase("AlarmTone")) {
                setAlarmTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
            } else if (this.toneType.equalsIgnoreCase("Notification")) {
                setNotificationTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdcamera_sound_share);

        // The window goes full screen before the views are bound.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binds the @BindView fields, so each view field is usable after this line.
        ButterKnife.bind(this);
        FrameLayout bannerLayout = findViewById(R.id.admobBanner);
        // The banner is placed in the admobBanner frame of the layout.
        AdManager.getInstance().showBanner(this, bannerLayout);

        // Looks up the same view that ButterKnife has just bound.
        this.tvSoundName = findViewById(R.id.tvSoundName);

        // These replace the field initializers. storagePermissions is requested with request code
        // 111 and contactPermissions with 113; the first of each is what checkAudioPermission checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.storagePermissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        } else {
            this.storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.contactPermissions = new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_CONTACTS"};
        } else {
            this.contactPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS"};
        }

        // WallpaperApp.instance must already hold the list; the screen keeps a reference to the
        // same list, not a copy of it.
        this.ringtoneList = WallpaperApp.instance.ringtoneList;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.soundIndex = extras.getInt("pos");
            this.isPlaying = extras.getBoolean("isPlaying");
        }
        // The title comes from soundNames, not from the list item.
        this.tvSoundName.setText(soundNames[this.soundIndex]);
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the shared player so the tone does not keep sounding after leaving.
                // onBackPressed then stops it again after the interstitial, guarded by the same
                // null check.
                MediaPlayer mediaPlayer = HDCamera_RingToneActivity.mediaPlayer;
                if (mediaPlayer != null)
                    mediaPlayer.stop();
                HDCamera_SoundShareActivity.this.onBackPressed();
            }
        });

        this.displayIndex = this.soundIndex + 1;
        // Counter text such as "1/20", from the one-based index and the list size.
        this.tvTotalCount.setText(this.displayIndex + "/" + this.ringtoneList.size());
        // The service is taken from the application context, so it does not hold on to this
        // activity.
        this.audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // The current level is written back unchanged, and flag 0 shows no volume UI.
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
        // When the tone is already playing, the end time comes from the shared player, which must
        // be non-null here.
        if (this.isPlaying) {
            this.tvEndDuration.setText(formatDuration(HDCamera_RingToneActivity.mediaPlayer.getDuration()));
            startPlayback();

            // The pause icon marks the playing state.
            this.ivPlay.setImageResource(R.drawable.pauser);
        } else {
            // create() here only checks that the raw resource can be opened; the returned player
            // is released at once. The end time then comes from the list item's precomputed
            // duration string.
            MediaPlayer probe = null;
            if (this.ringtoneList != null && this.ringtoneList.size() > 0 && (probe = MediaPlayer.create(this, this.ringtoneList.get(this.soundIndex).rawRes)) != null) {
                probe.release();
                this.tvEndDuration.setText(this.ringtoneList.get(this.soundIndex).duration);
            }
        }

        // Play, next, previous, set-ringtone and set-contact are handled by listener objects given
        // this activity.
        this.ivPlay.setOnClickListener(new PlayClickListener(this));
        this.ivNext.setOnClickListener(new NextClickListener(this));
        this.ivPrevious.setOnClickListener(new PreviousClickListener(this));
        this.ivSetRingtone.setOnClickListener(new SetRingtoneClickListener(this));
        this.ivSetContact.setOnClickListener(new SetContactClickListener(this));

        // Sets the alarm default in up to three steps: the audio permission, then write access to
        // system settings, then setAlarmTone.
        this.ivSetAlarm.setOnClickListener(view -> {
            try {
                // Reset to 0, then set to soundIndex on the API 23+ path and on the
                // permission-request path, which are the ones a callback resumes. The direct calls
                // below read soundIndex themselves.
                this.selectedIndex = 0;
                this.toneType = "AlarmTone";
                // checkAudioPermission only checks; the request with 111 is the one that resumes
                // the alarm.
                if (!checkAudioPermission()) {
                    // Code 111 brings the flow back through onRequestPermissionsResult, which uses
                    // toneType "AlarmTone".
                    requestPermissions(this.storagePermissions, 111);
                    this.selectedIndex = this.soundIndex;
                    return;
                }
                // From API 23 on, changing a default tone needs write access to system settings;
                // below that the tone is set at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.selectedIndex = this.soundIndex;
                    if (!Settings.System.canWrite(this)) {
                        // Opens the system page for this package only. Coming back lands in
                        // onActivityResult with code 112, which resumes the alarm.
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            startActivityForResult(intent, 112);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    setAlarmTone(soundNames[this.soundIndex], this.ringtoneList.get(this.soundIndex).rawRes);
                } else {
                    setAlarmTone(soundNames[this.soundIndex], this.ringtoneList.get(this.soundIndex).rawRes);
                }
            } catch (Exception e2) {
                // Any failure in the alarm flow is only logged, and the user sees no message.
                e2.printStackTrace();
            }
        });

        // The SMS button sets the notification default.
        this.ivSetSms.setOnClickListener(view -> {
            try {
                this.selectedIndex = 0;
                this.toneType = "Notification";
                if (!checkAudioPermission()) {
                    requestPermissions(this.storagePermissions, 111);
                    this.selectedIndex = this.soundIndex;
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.selectedIndex = this.soundIndex;
                    if (!Settings.System.canWrite(this)) {
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            startActivityForResult(intent, 112);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    setNotificationTone(soundNames[this.soundIndex], this.ringtoneList.get(this.soundIndex).rawRes);
                } else {
                    setNotificationTone(soundNames[this.soundIndex], this.ringtoneList.get(this.soundIndex).rawRes);
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Codes 111 and 113 are handled the same way. Only grantResults[0] is checked, so for 113 the
     * READ_CONTACTS result at index 1 does not decide.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            Intent intent;
            // An empty result array comes from an interrupted request and is treated like a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
                return;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            } else {
                // Without write access, only this branch builds an intent and falls through to
                // open the settings page; every tone branch returns after acting.
                if (!Settings.System.canWrite(this)) {
                    intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                } else if (this.toneType.equalsIgnoreCase("Ringtone")) {
                    // The tone at selectedIndex is used, which the button set to soundIndex before
                    // leaving.
                    setRingtone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                } else if (this.toneType.equalsIgnoreCase("CntRingtone")) {
                    Intent intent2 = new Intent("android.intent.action.PICK");
                    intent2.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent2, 999);
                    return;
                } else if (this.toneType.equalsIgnoreCase("AlarmTone")) {
                    setAlarmTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                } else if (!this.toneType.equalsIgnoreCase("Notification")) {
                    return;
                } else {
                    setNotificationTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                }
            }
            try {
                // The settings page comes back as 112, and onActivityResult finishes the same
                // toneType.
                startActivityForResult(intent, 112);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (requestCode != 113) {
            return;
        } else {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
                return;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            } else {
                // Stays null only on paths that return before it is used; the fall-through below
                // is reached only after the settings intent is built.
                Intent intent3 = null;
                if (!Settings.System.canWrite(this)) {
                    intent3 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent3.setData(Uri.parse("package:" + getPackageName()));
                } else if (this.toneType.equalsIgnoreCase("Ringtone")) {
                    setRingtone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                } else if (this.toneType.equalsIgnoreCase("CntRingtone")) {
                    Intent intent5 = new Intent("android.intent.action.PICK");
                    intent5.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent5, 999);
                    return;
                } else if (this.toneType.equalsIgnoreCase("AlarmTone")) {
                    setAlarmTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                } else if (!this.toneType.equalsIgnoreCase("Notification")) {
                    return;
                } else {
                    setNotificationTone(soundNames[this.selectedIndex], this.ringtoneList.get(this.selectedIndex).rawRes);
                    return;
                }
                try {
                    // Returns through onActivityResult with 112, just as for code 111.
                    startActivityForResult(intent3, 112);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // Registers the file in MediaStore and makes it the default tone of the given RingtoneManager type.
    public final boolean setDefaultTone(File file, int type) {
        // Other RingtoneManager types add no flag but still become the default for that type.
        ContentValues contentValues = new ContentValues();
        // The title is the file name, for example "xo.mp3".
        contentValues.put("title", file.getName());
        contentValues.put("mime_type", "audio/mpeg");
        if (RingtoneManager.TYPE_RINGTONE == type) {
            contentValues.put("is_ringtone", Boolean.TRUE);
        } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
            contentValues.put("is_notification", Boolean.TRUE);
        } else if (RingtoneManager.TYPE_ALARM == type) {
            contentValues.put("is_alarm", Boolean.TRUE);
        }
        // From API 29 on, a new audio row is inserted and the bytes are written through the
        // resolver, so each call adds another row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri insert = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream openOutputStream = getContentResolver().openOutputStream(insert);
                try {
                    // The whole file is read into one array sized from its length, with a single
                    // read call.
                    int length = (int) file.length();
                    byte[] bArr = new byte[length];
                    BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                    inputStream.read(bArr, 0, length);
                    inputStream.close();
                    openOutputStream.write(bArr);
                    openOutputStream.close();
                    openOutputStream.flush();
                } catch (IOException ioException) {
                    if (openOutputStream != null)
                        openOutputStream.close();
                    // An I/O failure returns false before the default is touched, so the caller
                    // shows the error toast.
                    return false;
                } catch (Throwable th) {
                    if (openOutputStream != null) {
                        try {
                            openOutputStream.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
                openOutputStream.close();
            } catch (Exception unused) {
                return false;
            }
            // The new row's URI becomes the default for the given type.
            RingtoneManager.setActualDefaultRingtoneUri(this, type, insert);
            return true;
        }
        // Below API 29 the row points at the file by its path.
        contentValues.put("_data", file.getAbsolutePath());
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Deletes any earlier row with the same path first, so setting the same tone again
        // replaces its row instead of adding one.
        getContentResolver().delete(contentUriForPath, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
        // The inserted row's URI is passed straight on as the new default.
        RingtoneManager.setActualDefaultRingtoneUri(this, type, getContentResolver().insert(contentUriForPath, contentValues));
        return true;
    }

    public boolean checkAudioPermission() {
        // From API 33 the media-audio permission is checked; before that, storage read. The callers
        // then ask for it with the request code that resumes their action, so this only checks: a
        // second request would cancel theirs.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets up the seek bar for the shared player, starts it, begins the 50 ms polling and installs
     * the completion reset. Any exception, such as a null player, is swallowed, and the UI is left
     * unchanged.
     */
    public void startPlayback() {
        try {
            // The bar's maximum is the duration in milliseconds, so progress maps to time
            // directly: for a 30000 ms tone, position 15000 fills half the bar.
            this.soundSeekbar.setMax(HDCamera_RingToneActivity.mediaPlayer.getDuration());
            this.tvEndDuration.setText(formatDuration(HDCamera_RingToneActivity.mediaPlayer.getDuration()));
            HDCamera_RingToneActivity.mediaPlayer.start();

            this.soundSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    HDCamera_SoundShareActivity.this.seekProgress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    HDCamera_RingToneActivity.mediaPlayer.seekTo(HDCamera_SoundShareActivity.this.seekProgress);
                }
            });

            // The first call draws the current position and posts the next refresh; each run posts
            // the one after it.
            updateProgress();

            // Replaces any completion listener already on the shared player with one bound to this
            // screen.
            HDCamera_RingToneActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // After 200 ms the UI is reset to stopped and polling ends. Pausing and leaving
                    // the screen cancel it too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HDCamera_SoundShareActivity.this.playing = false;
                            HDCamera_SoundShareActivity.this.handler.removeCallbacks(HDCamera_SoundShareActivity.this.updateRunnable);
                            HDCamera_SoundShareActivity.this.ivPlay.setImageResource(R.drawable.playr);
                            HDCamera_SoundShareActivity.this.tvStartDuration.setText("0:00");
                            HDCamera_SoundShareActivity.this.soundSeekbar.setProgress(0);
                            // Clears the flag on the shared list item, so other screens that read
                            // the list see the tone as stopped.
                            WallpaperApp.instance.ringtoneList.get(HDCamera_SoundShareActivity.this.soundIndex).isPlaying = false;
                        }
                    }, 200L);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Volume keys act on the music stream while this screen is shown, and every other key goes to
     * the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                return super.dispatchKeyEvent(keyEvent);
            }
            // The volume changes on key press only; the release event is consumed too, so nothing
            // else handles it.
            if (action == KeyEvent.ACTION_DOWN) {
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            return true;
        } else if (action == KeyEvent.ACTION_DOWN) {
            this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    // Formats milliseconds as [h:]m:ss.
    public final String formatDuration(long millis) {
        // Worked example: 3725000 ms gives 1 hour, a rest of 125000, 2 minutes and 5 seconds, so
        // the text is "1:2:05". 65000 ms gives "1:05". Minutes are not padded; seconds are.
        int hours = (int) (millis / 3600000);
        long rest = millis % 3600000;
        // The cast applies to rest before the division; rest is below 3,600,000, so it fits in an
        // int.
        int minutes = (int) rest / 60000;
        int seconds = (int) ((rest % 60000) / 1000);
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Copies the raw resource to Downloads/IphoneRingtine/AlarmTone/<title>.mp3, replacing any
     * earlier file, then makes it the alarm default. A failed copy leaves no file, and
     * the error toast is shown instead.
     */
    public void setAlarmTone(String title, int resource) {
        // Makes the folder if it is missing; if that fails, opening the file below throws and no
        // file is written.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/AlarmTone/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/AlarmTone/", "/"), title + ".mp3");
        // Removes a file left by an earlier call, so a fresh copy is written.
        if (file2.exists()) {
            file2.delete();
        }
        InputStream openRawResource = getResources().openRawResource(resource);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = openRawResource.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            // A part copy is no tone: it is removed, and the tone is not set.
            file2.delete();
        } catch (Throwable th) {
            if (openRawResource != null) {
                try {
                    openRawResource.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
        if (openRawResource != null) {
            try {
                openRawResource.close();
            } catch (IOException e6) {
                e6.printStackTrace();
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e7) {
                e7.printStackTrace();
            }
        }
        // setDefaultTone runs only when the file exists, because of the short-circuit &&.
        Toast.makeText(this, file2.exists() && setDefaultTone(file2, RingtoneManager.TYPE_ALARM) ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the tone to the Contact_Rintone folder, finds the contact by phone number and stores
     * the tone's audio row URI as that contact's custom_ringtone. This contentValues is the one
     * finally sent to the contact update.
     */
    public void setContactRingtone(String title, int resource, String number) {
        ContentValues contentValues = new ContentValues();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/Contact_Rintone/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/Contact_Rintone/", "/"), title + ".mp3");
        if (file2.exists()) {
            file2.delete();
        }
        InputStream openRawResource = getResources().openRawResource(resource);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = openRawResource.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            // A part copy is no tone: it is removed, and the tone is not set.
            file2.delete();
        } catch (Throwable th) {
            if (openRawResource != null) {
                try {
                    openRawResource.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
        if (openRawResource != null) {
            try {
                openRawResource.close();
            } catch (IOException e6) {
                e6.printStackTrace();
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e7) {
                e7.printStackTrace();
            }
        }
        // A failed copy leaves no file, and this toast is shown instead.
        if (!file2.exists()) {
            Toast.makeText(this, "File does not exist", Toast.LENGTH_LONG).show();
        } else {
            // PhoneLookup matches contacts by the given number.
            Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
            // Column 0 is the contact id and column 1 the lookup key, which together form the
            // lookup URI used for the update.
            Cursor query = getContentResolver().query(withAppendedPath, new String[]{"_id", "lookup"}, null, null, null);
            if (query != null && query.moveToFirst()) {
                query.moveToFirst();
                Uri lookupUri = ContactsContract.Contacts.getLookupUri(query.getLong(0), query.getString(1));
                query.close();
                // From API 29 the file is written through the resolver into a new audio row, which
                // becomes the contact's custom_ringtone. Below API 29 the row further down points
                // at the file by path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("title", file2.getName());
                    contentValues2.put("mime_type", "audio/mpeg");
                    contentValues2.put("is_ringtone", Boolean.TRUE);
                    Uri insert = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues2);
                    try {
                        OutputStream openOutputStream = getContentResolver().openOutputStream(insert);
                        try {
                            int length = (int) file2.length();
                            byte[] bytes = new byte[length];
                            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file2));
                            inputStream.read(bytes, 0, length);
                            inputStream.close();
                            openOutputStream.write(bytes);
                            openOutputStream.close();
                            openOutputStream.flush();
                        } catch (IOException ioException) {
                            if (openOutputStream != null)
                                openOutputStream.close();
                            return;
                        } catch (Throwable th2) {
                            if (openOutputStream != null) {
                                try {
                                    openOutputStream.close();
                                } catch (Throwable closeError) {
                                    th2.addSuppressed(closeError);
                                }
                            }
                            throw th2;
                        }
                        openOutputStream.close();
                    } catch (Exception unused) {
                        return;
                    }
                    // The ringtone is stored as the string form of the new audio row's URI.
                    contentValues.put("custom_ringtone", insert.toString());
                    // Updates the contact found above through its lookup URI.
                    getContentResolver().update(lookupUri, contentValues, null, null);
                    Toast.makeText(this, "Set Contact Ringtone Successfull", Toast.LENGTH_LONG).show();
                    return;
                }
                // Below API 29 this same contentValues gets the media columns, is inserted as the
                // audio row, and then receives custom_ringtone before it is sent in the contact
                // update.
                contentValues.put("_data", file2.getAbsolutePath());
                contentValues.put("title", "Beautiful");
                contentValues.put("mime_type", "audio/mp3");
                contentValues.put("is_ringtone", Boolean.TRUE);
                Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file2.getAbsolutePath());
                Uri insert2 = getContentResolver().insert(contentUriForPath, contentValues);
                // If the insert returns null, the contact is left as it was and no toast is shown.
                if (insert2 != null) {
                    contentValues.put("custom_ringtone", insert2.toString());
                    getContentResolver().update(lookupUri, contentValues, null, null);
                    Toast.makeText(this, "Set Contact Ringtone Successfull", Toast.LENGTH_LONG).show();
                }
            } else if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Same copy as setAlarmTone, into the Ringtone folder and closed in finally, then set as the
     * default ringtone.
     */
    public void setRingtone(String title, int id) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/Ringtone/");

        if (!file.exists())
            file.mkdirs();

        // The file is "<title>.mp3" in the Ringtone folder under Downloads.
        File localFile = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/Ringtone/", "/"), title + ".mp3");

        if (localFile.exists())
            localFile.delete();

        InputStream ins = getResources().openRawResource(id);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(localFile);
            byte[] buff = new byte[1024];
            int read = 0;

            // Copies until read returns -1, in chunks the size of the buffer.
            while ((read = ins.read(buff, 0, buff.length)) != -1) {
                fos.write(buff, 0, read);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
            localFile.delete();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file, for example after a failed open or a deleted partial copy, skips
        // setDefaultTone and shows the error toast.
        Toast.makeText(HDCamera_SoundShareActivity.this, localFile.exists() && setDefaultTone(localFile, RingtoneManager.TYPE_RINGTONE) ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Same copy into the SmsNotification folder, then set as the notification default.
     */
    public void setNotificationTone(String title, int resource) {
        // Same folder layout as the other setters, under SmsNotification.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/IphoneRingtine/SmsNotification/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/IphoneRingtine/SmsNotification/", "/"), title + ".mp3");
        if (file2.exists()) {
            file2.delete();
        }
        InputStream openRawResource = getResources().openRawResource(resource);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = openRawResource.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            // A part copy is no tone: it is removed, and the tone is not set.
            file2.delete();
        } catch (Throwable th) {
            if (openRawResource != null) {
                try {
                    openRawResource.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
        if (openRawResource != null) {
            try {
                openRawResource.close();
            } catch (IOException e6) {
                e6.printStackTrace();
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e7) {
                e7.printStackTrace();
            }
        }
        // Sets the notification default only if the copied file exists.
        Toast.makeText(this, file2.exists() && setDefaultTone(file2, RingtoneManager.TYPE_NOTIFICATION) ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();
    }

    // Refreshes the seek bar and elapsed time, then reschedules itself.
    public final void updateProgress() {
        // Position is in milliseconds, on the same scale as the maximum set in startPlayback.
        this.soundSeekbar.setProgress(HDCamera_RingToneActivity.mediaPlayer.getCurrentPosition());
        this.tvStartDuration.setText(formatDuration(HDCamera_RingToneActivity.mediaPlayer.getCurrentPosition()));
        // Runs every 50 ms, about 20 times a second, until the completion listener, a pause or
        // onDestroy removes the runnable. The shared player must stay non-null the whole time.
        this.handler.postDelayed(this.updateRunnable, 50);
    }

    @Override
    public void onBackPressed() {
        // The back action waits for the interstitial callback; whatever its result, the shared
        // player is stopped and the activity then goes back.
        AdManager.getInstance().showInterstitial(this, result -> {
            MediaPlayer mediaPlayer = HDCamera_RingToneActivity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // Calls the superclass method directly, so this override does not run again.
            HDCamera_SoundShareActivity.super.onBackPressed();
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes through the interstitial. Every other key is consumed here and
        // gets no default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return true;
    }

    /**
     * Leaves playback and the polling running while the screen is hidden; only onDestroy cancels
     * the refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The completion listener never runs for a player stopped on the way out.
        this.handler.removeCallbacks(this.updateRunnable);
        super.onDestroy();
    }

}
