/*
 * Drives the ringtone list screen and the sound screen under Robolectric by clicking their views.
 * It then reads back the static player, the shared ringtone list, the files written under
 * Downloads and the system default tone uris. setUp registers one content provider fake under both
 * the media and the contacts authorities, and routes writes for the inserted audio row into an
 * in-memory stream, so each set-tone step can be checked by byte count. The helpers open screens
 * the way the app links them (start screen, list, sound screen) and idle the main looper so rows
 * get bound and media callbacks fire.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Robo.next;
import static testsupport.Robo.startScreen;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.widget.ImageView;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.WallpaperApp;
import app.ringtone.RingtoneItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The ringtone list and the sound screen, with their permission and write-settings steps. */
@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    /** Size of each generated placeholder tone in res/raw. */
    static final int TONE_BYTES = 2044;
    /**
     * FakeProvider.insert appends the segment 1 to the uri it gets, so a tone inserted into the
     * external audio table always comes back as exactly this uri; setUp routes writes to it into
     * the media stream.
     */
    static final String MEDIA = "content://media/external/audio/media/1";
    Application app;
    /**
     * Collects the bytes the app writes to MEDIA; assertTone reads its size and then resets it, so
     * each check counts only one copy.
     */
    ByteArrayOutputStream media = new ByteArrayOutputStream();

    /** Stands in for MediaStore and Contacts: inserts get id 1, queries one row. */
    public static class FakeProvider extends ContentProvider {
        /**
         * Static so a test can read what the last query and the last update saw; setUp does not
         * reset them, so they hold the values of the most recent call.
         */
        static Uri lastQuery;
        static ContentValues updated;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            lastQuery = uri;
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            // Each column gets a value by its name: data1 gives the phone number that the contact
            // lookup then queries with, _id gives 7, and any other column gives key7; one row is
            // returned whatever the uri or selection.
            for (int i = 0; i < columns.length; i++)
                row[i] = columns[i].equals("data1") ? "5551234" : columns[i].equals("_id") ? "7" : "key7";
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri.buildUpon().appendPath("1").build();
        }

        @Override
        public int delete(Uri uri, String s, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] args) {
            // Keeps the values so the contact test can read custom_ringtone from them.
            updated = values;
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MediaPlayer.create(context, raw) reads "android.resource://<package>/<id>": every source lasts 65 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        // The list screen's player is a static field, so a player left by an earlier test would
        // otherwise be seen as the current one here.
        HDCamera_RingToneActivity.mediaPlayer = null;
        // One fake answers both authorities, so audio inserts and contact lookups share its static
        // fields.
        Robolectric.setupContentProvider(FakeProvider.class, "media");
        Robolectric.setupContentProvider(FakeProvider.class, "com.android.contacts");
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MEDIA), media);
        // Write-settings is allowed by default; tests that need the system settings screen turn it
        // off first.
        canWrite(true);
    }

    void canWrite(boolean allowed) {
        // Sets the WRITE_SETTINGS app op for this app's uid and package; with MODE_ERRORED the
        // screens open the write-settings screen instead of copying, as the tests assert.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    HDCamera_RingToneActivity.RingtoneAdapter.RowHolder row(HDCamera_RingToneActivity list, int position) {
        // Lets RecyclerView lay out and bind after a click changed the data;
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (HDCamera_RingToneActivity.RingtoneAdapter.RowHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static int icon(ImageView view) {
        // Reads the resource id the drawable was created from, so an icon compares as an
        // R.drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    File tone(String folder, String name) {
        // The path a tone is copied to: Downloads/IphoneRingtine/<folder>/<name>.mp3, with one
        // folder for each tone type.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneRingtine/" + folder + "/" + name + ".mp3");
    }

    void assertTone(String folder, String name, int type) {
        // Three checks for each set: the file on disk and the bytes streamed into the new audio
        // row both match the raw resource size, and the RingtoneManager default for type (1
        // ringtone, 2 notification, 4 alarm) now points at MEDIA.
        assertEquals(TONE_BYTES, tone(folder, name).length());
        assertEquals(TONE_BYTES, media.size());
        media.reset();
        assertEquals(MEDIA, String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(app, type)));
    }

    HDCamera_RingToneActivity openList() {
        HDCamera_SecondActivity start = startScreen();
        start.findViewById(R.id.rington_btn).performClick();
        // next asserts that the started intent targets the list screen, then builds the list
        // screen with that intent.
        return next(start, HDCamera_RingToneActivity.class);
    }

    HDCamera_SoundShareActivity openSound(HDCamera_RingToneActivity list, int position) {
        // A click on the whole row, not on its buttons, opens the sound screen for that position.
        row(list, position).itemView.performClick();
        return next(list, HDCamera_SoundShareActivity.class);
    }

    @Test
    public void ringtoneListPreviewsSetsAndOpensTheSoundScreen() {
        // Built directly with a kept controller so the test can pause and resume the list later.
        ActivityController<HDCamera_RingToneActivity> screen = Robolectric.buildActivity(HDCamera_RingToneActivity.class).setup();
        HDCamera_RingToneActivity list = screen.get();
        ArrayList<RingtoneItem> items = WallpaperApp.instance.ringtoneList;
        // There are 20 bundled tones; the 65000 ms reported by the media info provider shows as
        // 1:05 (65 s is 1 min 5 s).
        assertEquals(20, items.size());
        assertEquals("opening", items.get(12).title);
        assertEquals(R.raw.opening, items.get(12).rawRes);
        assertEquals("1:05", items.get(19).duration);

        row(list, 0).ivPreview.performClick();
        row(list, 1).ivPreview.performClick();
        // Starting the row 1 preview stopped row 0's, so only row 1 is flagged and the static
        // player is running.
        assertFalse(items.get(0).isPlaying);
        assertTrue(items.get(1).isPlaying && HDCamera_RingToneActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pauser, icon(row(list, 1).ivPreview));
        // 70 s of looper time passes the 65 s length, so completion clears the flag and the row's
        // icon goes back to play.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertFalse(items.get(1).isPlaying);
        assertEquals(R.drawable.playr, icon(row(list, 1).ivPreview));

        // A previewing row hands its player to the sound screen; back there stops it, and the
        // list's resume clears the row's flag.
        row(list, 3).ivPreview.performClick();
        MediaPlayer player = HDCamera_RingToneActivity.mediaPlayer;
        // Index 3 shows as 4/20: the position plus one, over the list size.
        HDCamera_SoundShareActivity sound = openSound(list, 3);
        assertEquals("gooff", sound.tvSoundName.getText().toString());
        assertEquals("4/20", sound.tvTotalCount.getText().toString());
        assertEquals(R.drawable.pauser, icon(sound.ivPlay));
        // The sound screen goes on with the list's static player, the same object, rather than
        // creating a new one.
        assertSame(player, HDCamera_RingToneActivity.mediaPlayer);
        sound.onBackPressed();
        // Resuming the list rereads the playing state; this clears item 3's flag after back
        // stopped the player.
        screen.pause().resume();
        assertFalse(items.get(3).isPlaying);

        // Set: the permission first (111), then the row waiting in pendingPosition.
        row(list, 2).btnSetRingtone.performClick();
        assertEquals(111, shadowOf(list).getLastRequestedPermission().requestCode);
        // Granted on the application as well as reported in the callback, so a permission check
        // made during the copy also passes; 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(list.permissions);
        list.onRequestPermissionsResult(111, list.permissions, new int[]{0});
        // Row 2 is despacito; type 1 is the default ringtone.
        assertTone("Ringtone", "despacito", 1);
        // Without write-settings the system screen opens and nothing is copied.
        canWrite(false);
        row(list, 4).ivPreview.performClick();
        row(list, 4).btnSetRingtone.performClick();
        // Set stops a running preview even when it then leaves for the settings screen.
        assertFalse(items.get(4).isPlaying);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
        // Robolectric only records the settings intent, so the copy never runs and row 4's file
        // does not exist.
        assertFalse(tone("Ringtone", "humble").exists());
    }

    @Test
    public void soundScreenPlaysPausesAndMovesWithinTheList() {
        // Opens position 0 through the start screen and the list, so the sound screen gets the
        // intent the app builds.
        HDCamera_SoundShareActivity sound = openSound(openList(), 0);
        assertEquals("1:05", sound.tvEndDuration.getText().toString());
        sound.ivPlay.performClick();
        MediaPlayer player = HDCamera_RingToneActivity.mediaPlayer;
        // Play on the sound screen sets the static player and the shared list item's flag
        // together.
        assertTrue(player.isPlaying() && WallpaperApp.instance.ringtoneList.get(0).isPlaying);
        assertEquals(R.drawable.pauser, icon(sound.ivPlay));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The screen polls the player position: after 2 s of looper time the label reads 0:02.
        assertEquals("0:02", sound.tvStartDuration.getText().toString());
        sound.ivPlay.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.playr, icon(sound.ivPlay));
        sound.ivPlay.performClick();
        // Play after pause resumes the paused player instead of creating one.
        assertSame(player, HDCamera_RingToneActivity.mediaPlayer);
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        // Completion at 65 s resets the position label to 0:00 and clears the item's flag.
        assertEquals("0:00", sound.tvStartDuration.getText().toString());
        assertFalse(WallpaperApp.instance.ringtoneList.get(0).isPlaying);

        // Before the first and past the last nothing moves.
        sound.ivPrevious.performClick();
        // At index 0, previous does nothing, so the counter stays at 1/20.
        assertEquals("1/20", sound.tvTotalCount.getText().toString());
        sound.ivNext.performClick();
        assertEquals("atone", sound.tvSoundName.getText().toString());
        assertEquals("2/20", sound.tvTotalCount.getText().toString());
        // Play then starts the new sound on a new player.
        sound.ivPlay.performClick();
        // Moving to another tone drops the old player, and play then creates a new one for atone.
        assertNotSame(player, HDCamera_RingToneActivity.mediaPlayer);
        assertTrue(HDCamera_RingToneActivity.mediaPlayer.isPlaying());
        // Jumps straight to the last index to test the upper bound of next.
        sound.soundIndex = 19;
        sound.ivNext.performClick();
        assertEquals(19, sound.soundIndex);
        sound.ivPrevious.performClick();
        // Index 18 is portland, shown as 19/20.
        assertEquals("portland", sound.tvSoundName.getText().toString());
        assertEquals("19/20", sound.tvTotalCount.getText().toString());

        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s: hours and minutes are unpadded and seconds
        // take two digits; under an hour the hour part is dropped, so 65000 ms gives 1:05.
        assertEquals("1:2:05", sound.formatDuration(3725000));
        assertEquals("1:05", sound.formatDuration(65000));
    }

    @Test
    public void soundScreenAsksPermissionThenWriteSettingsThenSetsEachToneType() {
        // Position 2 is despacito; write-settings is turned off so the flow must stop twice, first
        // for the permission and then for settings.
        HDCamera_SoundShareActivity sound = openSound(openList(), 2);
        ShadowActivity shadow = shadowOf(sound);
        canWrite(false);
        sound.ivSetAlarm.performClick();
        assertEquals(111, shadow.getLastRequestedPermission().requestCode);
        // Asked once: a second request while the first is open would be cancelled at once.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The screen's own storagePermissions array is passed back as the request's permissions,
        // with a granted result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        sound.onRequestPermissionsResult(111, sound.storagePermissions, new int[]{0});
        // The write-settings screen is requested, with code 112, only after the permission result
        // arrives.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(112, settings.requestCode);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.intent.getAction());
        // Nothing is copied while the settings screen is open.
        assertFalse(tone("AlarmTone", "despacito").exists());
        canWrite(true);
        // The settings result carries out the pending alarm set now that write access is allowed.
        sound.onActivityResult(112, Activity.RESULT_OK, null);
        assertTone("AlarmTone", "despacito", 4);
        // Only the alarm default changed; the ringtone default is still unset in this fresh
        // application.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, 1));

        sound.ivSetRingtone.performClick();
        assertTone("Ringtone", "despacito", 1);
        // With both grants in place, later sets copy at once; SMS uses the notification type, 2.
        sound.ivSetSms.performClick();
        assertTone("SmsNotification", "despacito", 2);

        sound.ivSetContact.performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The contact set opens a phone picker, with code 999, for the phone_v2 directory type.
        assertEquals(999, pick.requestCode);
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.intent.getType());
        // The returned data uri is the picked phone row; FakeProvider answers it with data1, and
        // the screen then looks that number up.
        sound.onActivityResult(999, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/3")));
        // The lookup uri is phone_lookup followed by the number read from the picked row.
        assertEquals("content://com.android.contacts/phone_lookup/5551234", FakeProvider.lastQuery.toString());
        assertEquals(TONE_BYTES, tone("Contact_Rintone", "despacito").length());
        // A new audio row becomes the contact's ringtone; the device's stays.
        assertEquals(TONE_BYTES, media.size());
        assertEquals(MEDIA, FakeProvider.updated.getAsString("custom_ringtone"));
        // The ringtone default is still MEDIA from the earlier ivSetRingtone step.
        assertEquals(MEDIA, String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(app, 1)));
    }

    @Test
    public void soundScreenStopsPollingWhenClosedAndReportsAToneItCouldNotCopy() throws IOException {
        HDCamera_RingToneActivity list = openList();
        row(list, 0).itemView.performClick();
        // Built from the started intent, not through next, so its controller can drive pause, stop
        // and destroy.
        ActivityController<HDCamera_SoundShareActivity> screen = Robolectric.buildActivity(HDCamera_SoundShareActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        HDCamera_SoundShareActivity sound = screen.get();
        sound.ivPlay.performClick();
        // Play posts updateRunnable on the screen's handler for the position polling.
        assertTrue(sound.handler.hasCallbacks(sound.updateRunnable));
        sound.onBackPressed();
        screen.pause().stop().destroy();
        // Closing the screen removed the pending runnable from the handler.
        assertFalse(sound.handler.hasCallbacks(sound.updateRunnable));

        // A file where the AlarmTone folder belongs: the copy can't be written. Below API 29 the
        // tone is registered by path, so a file never written must not be.
        HDCamera_SoundShareActivity other = openSound(list, 1);
        // The permission granted here is the one used on the SDK 28 path forced below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The parent of AlarmTone is created, then AlarmTone itself as an empty file, so the
        // folder cannot be made and no copy can be written into it.
        File folder = tone("AlarmTone", "atone").getParentFile();
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        int sdk = Build.VERSION.SDK_INT;
        // Set through reflection and restored in finally, so later tests see the real level even
        // if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            other.ivSetAlarm.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The failed copy is reported by a toast and no alarm default is set.
        assertEquals("Not Set some error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, 4));
    }
}
