/*
 * Displays a wallpaper loaded by address into an image view and offers three ways to apply it,
 * each reading the bitmap back out of that view, so nothing can be set until the image has loaded.
 * SetWallpaperTask calls setOn in the background and only goes on to the interstitial and
 * SetWallpaperToastCallback when the system accepted the bitmap. The lock listener does the same
 * synchronously during the click. Both paths share the static setOn. Leaving the screen, by the
 * arrow or by the system back, first passes through the back ad.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import java.io.IOException;

import app.core.AdManager;
import app.ui.SetWallpaperInnerToastCallback;
import app.ui.SetWallpaperToastCallback;
import app.ui.WallpaperApplyClickListener;
import app.ui.WallpaperSetClickListener;

/**
 * Shows one category wallpaper (the "image_url" extra) and sets it: on both screens at once, on the
 * home screen after a full-screen ad (SetWallpaperTask), or on the lock screen
 * (SetWallpaperListener).
 */
public class HDCamera_WallpaperSetActivity extends AppCompatActivity {
    /**
     * Public so the task, the listeners and the tests can read the shown drawable; Glide fills it
     * asynchronously, so it stays empty until the download finishes.
     */
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_wallpaper_set);
        AdManager.getInstance().showBanner(this, findViewById(R.id.admobBanner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen arrow through the same back-ad path as the system back key.
                onBackPressed();
            }
        });
        imageView = findViewById(R.id.imageView);
        Glide.with(this).load(getIntent().getStringExtra("image_url")).into(imageView);
        findViewById(R.id.both_btn).setOnClickListener(new WallpaperApplyClickListener(this));
        findViewById(R.id.home_btn).setOnClickListener(new WallpaperSetClickListener(this));
        // The lock button is handled inside this class, while both and home go to listeners that
        // are handed this activity.
        findViewById(R.id.lock_btn).setOnClickListener(new SetWallpaperListener());
    }

    /**
     * Sets the bitmap on the home and lock screens; a failure throws to the caller.
     */
    public void setWallpaper(Bitmap bitmap) throws IOException {
        WallpaperManager.getInstance(this).setBitmap(bitmap);
        // The toast only follows a setBitmap that returned; an IOException skips it and reaches
        // the caller.
        Toast.makeText(this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the bitmap on the given screens (WallpaperManager flags); false when there is no bitmap
     * or the system refused.
     */
    public static boolean setOn(Context context, Bitmap bitmap, int which) {
        // A null bitmap, for example when the drawable could not be read, reports false without
        // touching WallpaperManager.
        if (bitmap == null) {
            return false;
        }
        try {
            // A null crop sets the whole bitmap and backup is allowed; which is FLAG_SYSTEM,
            // FLAG_LOCK, or both OR'ed together, e.g. FLAG_SYSTEM | FLAG_LOCK for both screens.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sets the shown bitmap on the home screen in the background, then the ad step and the toast.
     */
    public class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Explicit reference to the activity, used as the Context for setOn and the ad, because
         * inside the task this means the task.
         */
        public final HDCamera_WallpaperSetActivity outer = HDCamera_WallpaperSetActivity.this;
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            try {
                // Read on the UI thread before the background step; a null or non-bitmap drawable
                // throws here and leaves bitmap null, which setOn turns into false.
                bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            } catch (Exception ignored) {
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Nothing shown yet, or the system refused: no toast.
            return setOn(outer, bitmap, WallpaperManager.FLAG_SYSTEM);
        }

        @Override
        public void onPostExecute(Boolean done) {
            if (done) {
                // Only a successful set reaches the interstitial; the callback is given this task.
                AdManager.getInstance().showInterstitial(outer, new SetWallpaperToastCallback(this));
            }
        }
    }

    /**
     * Lock button: sets the shown bitmap on the lock screen, then the ad step and the toast.
     */
    public class SetWallpaperListener implements View.OnClickListener {
        public final HDCamera_WallpaperSetActivity outer = HDCamera_WallpaperSetActivity.this;

        @Override
        public void onClick(View view) {
            try {
                // Runs on the UI thread during the click, so the set has finished when onClick
                // returns; a null or non-bitmap drawable throws into the catch below and nothing
                // happens.
                if (setOn(outer, ((BitmapDrawable) imageView.getDrawable()).getBitmap(), WallpaperManager.FLAG_LOCK)) {
                    AdManager.getInstance().showInterstitial(outer, new SetWallpaperInnerToastCallback(this));
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when the ad manager invokes this callback, so leaving
        // depends on it; inside the lambda, super means this activity's superclass.
        AdManager.getInstance().showBackAd(this, result -> super.onBackPressed());
    }
}
