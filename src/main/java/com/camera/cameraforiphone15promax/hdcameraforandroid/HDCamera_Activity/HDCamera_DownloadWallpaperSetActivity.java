/*
 * Builds a grid from one folder's files, chosen once in onCreate by the offline extra, and
 * previews a tapped file while remembering its path in imagePath. The three buttons get listener
 * objects holding this activity; the two tasks read imagePath off the UI thread, decode it and set
 * it through HDCamera_WallpaperSetActivity.setOn. In offline mode the folder is listed twice, at
 * once and after the download task ends, so existing copies appear before the download finishes.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.download.DownloadHelper;
import app.ui.ApplyWallpaperToastListener;
import app.ui.DownloadCompleteToastListener;
import app.ui.DownloadWallpaperClickListener;
import app.ui.SetWallpaperClickListener;
import app.ui.StartDownloadClickListener;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperData;

/**
 * Wallpaper files on the device, in the folder named by the "gallery_name" setting: those saved to
 * Downloads from the full-screen view, or with the "offline" extra the copies kept for offline use
 * in the app's files folder, whose download (WallpaperApp.DownloadWallpapersTask, every wallpaper of
 * the stored online list, from the server of the last online list opened, ServerConfig.baseUrl)
 * this screen starts on the thread pool, beside the set buttons' tasks. The tapped file (imagePath)
 * is shown and set on both screens, the home screen (HomeWallpaperTask) or the lock screen
 * (LockWallpaperTask).
 */
public class HDCamera_DownloadWallpaperSetActivity extends AppCompatActivity {
    /**
     * Empty until something is previewed; showFiles picks the first file only then, so relisting
     * keeps the user's choice.
     */
    public String imagePath = "";
    public ImageView imageView;
    public GridView gridView;
    /**
     * Every listing reads this, so it must be assigned before the first showFiles call.
     */
    public File folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_download_wallpaper_set);
        AdManager.getInstance().showBanner(this, findViewById(R.id.admobBanner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imageView = findViewById(R.id.imageView);
        gridView = findViewById(R.id.gridView);
        // Each button's listener holds this activity and decides inside itself which task or
        // setter to start.
        findViewById(R.id.both_btn).setOnClickListener(new SetWallpaperClickListener(this));
        findViewById(R.id.home_btn).setOnClickListener(new DownloadWallpaperClickListener(this));
        findViewById(R.id.lock_btn).setOnClickListener(new StartDownloadClickListener(this));

        // Both modes use this same folder name, only under different roots: the app's external
        // files folder or the public Downloads folder.
        String folderName = new DownloadHelper(this).settings.getFolderName();
        if (getIntent().getBooleanExtra("offline", false)) {
            // The same folder the download task writes to; the grid is read again once it ends.
            folder = new File(getExternalFilesDir(""), folderName);
            // THREAD_POOL_EXECUTOR keeps the download off the default serial executor, where it
            // would hold up every AsyncTask started with plain execute().
            WallpaperApp.instance.new DownloadWallpapersTask() {
                @Override
                public void onPostExecute(Void result) {
                    // Glide refuses a screen already closed.
                    if (!isDestroyed()) {
                        showFiles();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        }
        showFiles();
    }

    /**
     * Fills the grid with the folder's files by name and shows the first one if none is shown yet.
     */
    public void showFiles() {
        final ArrayList<WallpaperData> files = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet or cannot be read, and the
        // grid is then empty.
        File[] listed = folder.listFiles();
        if (listed != null) {
            // Files sort by path, so within one folder 10.jpg comes before 2.jpg.
            Arrays.sort(listed);
            for (File file : listed) {
                WallpaperData data = new WallpaperData(file.getName(), file.getName());
                // A non-empty localPath makes WallpaperAdapter load this local file rather than a
                // server thumbnail.
                data.localPath = file.getAbsolutePath();
                files.add(data);
            }
        }
        // A tap previews the file at that position of this listing; files is final so the lambda
        // can capture it.
        gridView.setAdapter(new WallpaperAdapter(this, files, position -> showImage(files.get(position).localPath)));
        if (imagePath.length() == 0 && files.size() > 0) {
            showImage(files.get(0).localPath);
        }
    }

    public void showImage(String path) {
        // Stored before loading so the set tasks act on the file the user sees, even while Glide
        // is still loading it.
        imagePath = path;
        Glide.with(this).load(new File(path)).into(imageView);
    }

    /**
     * Sets the bitmap on the home and lock screens; a failure throws to the caller.
     */
    public void setWallpaper(Bitmap bitmap) throws IOException {
        WallpaperManager.getInstance(this).setBitmap(bitmap);
        // Toast.makeText needs a thread with a Looper, so this method must be called on the UI
        // thread, unlike setFromFile.
        Toast.makeText(this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes the shown file and sets it on the given screens; false when there is nothing to set
     * or the system refused.
     */
    public boolean setFromFile(int which) {
        // Called from doInBackground, so decoding the full-size file stays off the UI thread;
        // decodeFile returns null when the file cannot be decoded.
        return HDCamera_WallpaperSetActivity.setOn(this, BitmapFactory.decodeFile(imagePath), which);
    }

    /**
     * Sets the shown file on the home screen in the background, then the ad step and the toast.
     */
    public class HomeWallpaperTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * DownloadCompleteToastListener gets this task, not the activity, and can reach the
         * activity through this field.
         */
        public final HDCamera_DownloadWallpaperSetActivity activity = HDCamera_DownloadWallpaperSetActivity.this;

        @Override
        public Boolean doInBackground(Void... voids) {
            // imagePath is read when the background step runs, not when the task was created.
            return activity.setFromFile(WallpaperManager.FLAG_SYSTEM);
        }

        @Override
        public void onPostExecute(Boolean done) {
            // On false nothing follows, neither ad nor message.
            if (done) {
                AdManager.getInstance().showInterstitial(activity, new DownloadCompleteToastListener(this));
            }
        }
    }

    /**
     * Sets the shown file on the lock screen in the background, then the ad step and the toast.
     */
    public class LockWallpaperTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Same role as in HomeWallpaperTask: ApplyWallpaperToastListener reaches the activity
         * through this task.
         */
        public final HDCamera_DownloadWallpaperSetActivity activity = HDCamera_DownloadWallpaperSetActivity.this;

        @Override
        public Boolean doInBackground(Void... voids) {
            // FLAG_LOCK limits the write to the lock wallpaper.
            return activity.setFromFile(WallpaperManager.FLAG_LOCK);
        }

        @Override
        public void onPostExecute(Boolean done) {
            if (done) {
                AdManager.getInstance().showInterstitial(activity, new ApplyWallpaperToastListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when AdManager runs the callback that calls super.onBackPressed.
        AdManager.getInstance().showBackAd(this, result -> super.onBackPressed());
    }
}
