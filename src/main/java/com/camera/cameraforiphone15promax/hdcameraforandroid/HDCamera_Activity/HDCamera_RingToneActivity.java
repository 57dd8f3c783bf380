/*
 * Builds the shared list of ringtone items once per process, one per raw sound with its duration,
 * and shows it in a RecyclerView whose rows preview, set or open each sound. One static
 * MediaPlayer serves all previews: togglePreview replaces it for each new sound. Because other
 * screens can stop that player, onResume clears the rows' playing flags whenever nothing plays.
 * Setting a ringtone needs the storage read permission (request 111, with the row kept in
 * pendingPosition) and the write-settings grant; it copies the raw sound to a public Downloads
 * file, registers that file in MediaStore and makes it the default ringtone.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.WallpaperApp;
import app.ringtone.RingtoneItem;
import app.ui.RingtoneCompletionListener;
import app.ui.RingtoneItemClickListener;
import app.ui.RingtonePlayClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Ringtone list. Each row previews its sound through the static player shared with
 * HDCamera_SoundShareActivity, sets the sound as the default ringtone (storage permission first,
 * request 111) or opens the sound screen for it.
 */
public class HDCamera_RingToneActivity extends AppCompatActivity {
    /**
     * Shared with the sound screen. Created prepared on the first opening of this screen, because
     * RingtonePlayClickListener stops it before anything else.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The raw sounds in the order of HDCamera_SoundShareActivity.soundNames. "opening" is named
     * twice there, so its file is listed twice.
     */
    public static int[] ringtoneFiles = {R.raw.applering, R.raw.atone, R.raw.despacito, R.raw.gooff, R.raw.humble, R.raw.il,
            R.raw.iletme, R.raw.im, R.raw.xylophone, R.raw.mrex, R.raw.noflavor, R.raw.opening, R.raw.opening, R.raw.opening1,
            R.raw.opening2, R.raw.openingmix, R.raw.ormix, R.raw.perfect, R.raw.portland, R.raw.xo};
    /**
     * Set when the screen opens. RingtoneSoundShareCallback measures the time up to opening the
     * sound screen from it.
     */
    public Date startTime;
    public Date endTime;
    public long elapsedMillis;
    public long elapsedSeconds;
    /**
     * One entry: READ_MEDIA_AUDIO from API 33, READ_EXTERNAL_STORAGE before that.
     */
    public String[] permissions;
    /**
     * Row whose set-as-ringtone waits for the answer to request 111.
     */
    public int pendingPosition;
    public RecyclerView recyclerView;
    public RingtoneAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdcamera_ring_tone);
        this.permissions = new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE};
        this.startTime = new Date();

        // Filled once per process, one item per raw sound. The sound screen reads the same list.
        ArrayList<RingtoneItem> list = WallpaperApp.instance.ringtoneList;
        // The list lives in the application object, so later openings reuse it along with any
        // playing flags.
        if (list.isEmpty()) {
            for (int i = 0; i < ringtoneFiles.length; i++) {
                // Each sound is opened only to read its length and is released at once; create
                // returns null for a sound it cannot play, which gives 0 ms.
                MediaPlayer player = MediaPlayer.create(this, ringtoneFiles[i]);
                int millis = player != null ? player.getDuration() : 0;
                if (player != null)
                    player.release();
                // soundNames must have at least as many entries as ringtoneFiles, since the same
                // index picks the title and the sound. Example: 185000 ms gives 185000 / 60000 = 3
                // minutes and 185000 / 1000 % 60 = 5 seconds, shown as "3:05"; a failed sound
                // shows "0:00".
                list.add(new RingtoneItem(HDCamera_SoundShareActivity.soundNames[i], ringtoneFiles[i],
                        String.format(Locale.US, "%d:%02d", millis / 60000, millis / 1000 % 60)));
            }
        }
        if (mediaPlayer == null)
            mediaPlayer = MediaPlayer.create(this, ringtoneFiles[0]);

        this.recyclerView = findViewById(R.id.rvRingtones);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object, so flags set by other screens show up on the
        // next rebind.
        this.adapter = new RingtoneAdapter(this, list);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On coming back from the sound screen or the system settings screen, the rows are brought
        // in line with the player.
        clearStoppedFlags();
    }

    /**
     * The sound screen and RingtonePlayClickListener may stop or replace the shared player without
     * clearing the rows' playing flags. A row's isPlaying is handed to the sound screen as
     * "isPlaying", so a stale flag would make that screen take the stopped player for its sound.
     */
    public void clearStoppedFlags() {
        if (!mediaPlayer.isPlaying()) {
            for (RingtoneItem item : this.adapter.items)
                item.isPlaying = false;
        }
        // Runs even while a sound plays, so each row's icon is redrawn from its flag.
        this.adapter.notifyDataSetChanged();
    }

    public boolean hasPermissions() {
        // True only if every entry is granted.
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // An empty result, as when the request is cancelled, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // pendingPosition indexes both arrays alike, because the shared list was built in
                // the order of ringtoneFiles.
                setRingtone(ringtoneFiles[this.pendingPosition], WallpaperApp.instance.ringtoneList.get(this.pendingPosition).title);
            } else {
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the sound to Downloads/IphoneRingtine/Ringtone/<title>.mp3 and makes it the default
     * ringtone, like the sound screen's setRingtone. Without the write-settings grant the
     * system screen for it opens instead, and the row is tapped again after coming back.
     */
    public void setRingtone(int rawRes, String title) {
        // Stale flags are cleared first, as on resume.
        clearStoppedFlags();
        // Below API 23, writing settings needs no runtime grant, so this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneRingtine/Ringtone");
        dir.mkdirs();
        // FileOutputStream truncates, so setting the same sound again rewrites this file instead
        // of adding another.
        File file = new File(dir, title + ".mp3");
        boolean done = false;
        try {
            copy(getResources().openRawResource(rawRes), new FileOutputStream(file));
            ContentValues values = new ContentValues();
            // These are MediaStore column names: title, MIME type, the ringtone flag and, below
            // API 29, the file path in _data.
            values.put("title", file.getName());
            values.put("mime_type", "audio/mpeg");
            values.put("is_ringtone", Boolean.TRUE);
            Uri uri;
            // From API 29 the bytes go through the resolver; before, the row points at the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // The new entry gets its own copy of the file's bytes through the resolver.
                copy(new FileInputStream(file), getContentResolver().openOutputStream(uri));
            } else {
                values.put("_data", file.getAbsolutePath());
                // The content URI for the file's volume is chosen from its path.
                uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
            }
            // Whichever way the entry was made, its Uri becomes the default ringtone.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
            done = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // done is true only if every step above finished without an exception.
        Toast.makeText(this, done ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();
    }

    // Copies in 1 KB chunks and closes both streams.
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Rows of the shared ringtone list: a tap opens the sound screen, the play icon previews the
     * sound and the Set button makes it the ringtone.
     */
    public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RowHolder> {
        /**
         * The same list object as WallpaperApp.instance.ringtoneList.
         */
        public ArrayList<RingtoneItem> items;
        public HDCamera_RingToneActivity outer;
        public Context context;

        public class RowHolder extends RecyclerView.ViewHolder {
            public ImageView ivPreview;
            public TextView tvTitle;
            public TextView tvDuration;
            public View btnSetRingtone;

            public RowHolder(View view) {
                super(view);
                ivPreview = view.findViewById(R.id.ivPreview);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvDuration = view.findViewById(R.id.tvDuration);
                btnSetRingtone = view.findViewById(R.id.btnSetRingtone);
            }
        }

        public RingtoneAdapter(HDCamera_RingToneActivity outer, ArrayList<RingtoneItem> items) {
            this.outer = outer;
            this.context = outer;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hdcamera_ringtone_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            RingtoneItem item = items.get(position);
            holder.tvTitle.setText(item.title);
            holder.tvDuration.setText(item.duration);
            // The icon follows the row's flag, so notifyDataSetChanged is enough to update it.
            holder.ivPreview.setImageResource(item.isPlaying ? R.drawable.pauser : R.drawable.playr);
            // The lambda keeps the item, not the position.
            holder.ivPreview.setOnClickListener(view -> togglePreview(item));
            // The Set button's listener gets the row's position, which indexes both ringtoneFiles
            // and the list.
            holder.btnSetRingtone.setOnClickListener(new RingtonePlayClickListener(this, position));
            holder.itemView.setOnClickListener(new RingtoneItemClickListener(this, position, item));
        }

        /**
         * Stops whatever plays. A row that was not playing then plays its sound on a new shared
         * player until RingtoneCompletionListener clears the flags.
         */
        public void togglePreview(RingtoneItem item) {
            // Read before every flag is cleared below. Example: tapping row 2 while row 5 plays
            // stops row 5's sound and starts row 2's; tapping row 2 again only stops it.
            boolean start = !item.isPlaying;
            for (RingtoneItem other : items)
                other.isPlaying = false;
            mediaPlayer.stop();
            if (start) {
                // The old player is freed before the shared field points at its replacement.
                mediaPlayer.release();
                // create returns a prepared player, so start can follow directly.
                mediaPlayer = MediaPlayer.create(context, item.rawRes);
                mediaPlayer.setOnCompletionListener(new RingtoneCompletionListener(this));
                mediaPlayer.start();
                item.isPlaying = true;
            }
            // Rebinds every row, so the icon of the row that was playing also turns back.
            notifyDataSetChanged();
        }
    }
}
