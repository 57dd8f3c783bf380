/*
 * Builds the home screen that links to the camera, gallery, wallpaper and more-apps screens, and
 * runs start-up work in onCreate. That work requests the runtime permissions, creates an "icamera"
 * media folder once permissions are granted, shows an update dialog when the remote app version
 * differs, and clears Glide's disk cache. It also starts a wallpaper category fetch when no cached
 * wallpaper data exists. The folder is created in two places: once in onCreate if everything is
 * already granted, and again in onRequestPermissionsResult after the user answers the request that
 * checkPermissions raised. Remote ad settings from WallpaperApp decide whether back shows an ad
 * and the exit screen or closes the whole task.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.AppOpenManager;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_activity.Cat_WallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.ApiClient;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.ApiInterface;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.ui.CancelHomeDialogListener;
import app.ui.CategoryResponseCallback;
import app.ui.DismissDialogListener;

import java.io.File;

public class HDCamera_HomeActivity extends AppCompatActivity {

    /**
     * Background task whose only job is to start the wallpaper category request; the result is
     * handled by CategoryResponseCallback, not by this task.
     */
    public class WallpaperFetchTask extends AsyncTask<String, String, String> {
        public WallpaperFetchTask() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(final String... params) {
            try {
                // The request is enqueued with a callback, so this method returns at once with
                // null and the response arrives later through CategoryResponseCallback; any
                // exception while building the request is ignored and nothing is fetched.
                ApiClient.getClient().create(ApiInterface.class).getData(Constant.basicoth, Constant.key_id).enqueue(new CategoryResponseCallback(this));
            } catch (Exception unused) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        // An exception here, for example from missing ads data, falls through to the same close
        // path as a flag other than "1".
        try {
            if (WallpaperApp.instance.getAdsData().getFbadappid().equals("1")) {
                // When the remote flag is "1", the activity only finishes and opens the exit
                // screen once AdManager calls this callback.
                AdManager.getInstance().showBackAd(HDCamera_HomeActivity.this, result -> {
                    super.onBackPressed();
                    startActivity(new Intent(HDCamera_HomeActivity.this, HDCamera_ExitActivity.class));
                });
            } else {
                // The flag is set before finishAffinity so that AppOpenManager can tell the app is
                // closing while every activity in the task is finished.
                AppOpenManager.isAppClosing = true;
                finishAffinity();
            }
        } catch (Exception e) {
            AppOpenManager.isAppClosing = true;
            finishAffinity();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdcamera_main);

        // On API 23 and up this may show the system permission dialog; the answers come back in
        // onRequestPermissionsResult with request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }

        SharedPreferences profile_prefes = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE);
        profile_prefes.getBoolean("ISAGREE", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so for the ContextCompat checks
            // the sum below is 0 only when all of them are granted; one denial gives -1.
            int permission1 = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            int permission2 = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
            int permission3 = WallpaperApp.instance.checkStoragePermission(HDCamera_HomeActivity.this);
            int permission4 = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
            int permission5 = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
            int permission6 = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
            // Create the media folder only once every permission is granted
            if (permission1 + permission2 + permission3 + permission4 + permission5 + permission6 == PackageManager.PERMISSION_GRANTED) {
                try {
                    File file;
                    // On Android 11 (API 30) and up the folder goes under the app-specific
                    // external files directory; on older versions it goes at the root of shared
                    // external storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        file = new File(getExternalFilesDir("") + File.separator + "icamera");
                    }else{
                        file = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                    }

                    // mkdirs also creates any missing parent directories, so the folder exists
                    // after this even when mkdir alone would fail.
                    if (!file.exists()) {
                        file.mkdir();
                        file.mkdirs();
                    }

                    String state = Environment.getExternalStorageState();
                    // The mount state is checked after the first creation attempt; when storage is
                    // mounted the same path is created again, which has no effect if it already
                    // exists.
                    if (!Environment.MEDIA_MOUNTED.equals(state)) {
                        Toast.makeText(this, "Error! No SDCARD Found!",  Toast.LENGTH_LONG).show();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        File dir = new File(getExternalFilesDir("") + File.separator + "icamera") ;
                        dir.mkdirs();
                    }else{
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                        dir.mkdirs();
                    }

                } catch (Exception ignore) {

                }
            }
        }
        // Any remote version other than "1.0.8" shows this dialog; because it cannot be cancelled,
        // only the Update or Cancel button closes it.
        if (!WallpaperApp.instance.getAdsData().getApp_version().equals("1.0.8")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Update Available, please update for bug free and use new functionality.");
            builder.setCancelable(false);
            builder.setPositiveButton("Update", new DismissDialogListener(this));
            builder.setNegativeButton("Cancel", new CancelHomeDialogListener(this));
            builder.show();
        }
        // The close button only hides the more-apps button and does not close the screen.
        findViewById(R.id.closeapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.moreapps_btn).setVisibility(View.GONE);
            }
        });
        try {
            WallpaperApp.instance.getAdsData().getFbadappid().equals("1");
            findViewById(R.id.moreapps_btn).setVisibility(View.GONE);

            // Glide requires the disk cache to be cleared off the main thread, so a plain
            // background thread is used.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(HDCamera_HomeActivity.this).clearDiskCache();
                }
            }).start();


        } catch (Exception e) {
        }

        try {
            // Constant.preferences can be null at this point, in which case no fetch starts.
            SharedPreferences preferences = Constant.preferences;
            if (preferences != null) {
                // The default "" means a missing key counts as empty, so the fetch runs on first
                // launch and whenever the cached wallpaper data is blank.
                if (preferences.getString("walldatas", "").length() <= 0) {
                    new WallpaperFetchTask().execute();
                }
            }
        } catch (Exception unused6) {
        }
    }

    public void advancedwallpaerclick(View view) {

        startActivity(new Intent(HDCamera_HomeActivity.this, Cat_WallpaperActivity.class));

    }

    /**
     * The market: URI needs an installed app that handles it. Any launch failure shows a short
     * toast.
     */
    public void openPlayStore() {
        final String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception unused) {
            Toast.makeText(this, "error. not open!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    public final boolean checkPermissions() {
        // On API 33 (Android 13) and up, READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE as the
        // storage entry; the other four entries are the same on every version.
        String[] permissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // The same zero-sum rule applies: all five must be granted for the method to return true
        // without asking.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) + ContextCompat.checkSelfPermission(this, permissions[1]) + ContextCompat.checkSelfPermission(this, permissions[2]) + ContextCompat.checkSelfPermission(this, permissions[3]) + ContextCompat.checkSelfPermission(this, permissions[4]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // All five permissions are requested again, including any already granted; the user's
        // answers reach onRequestPermissionsResult with code 123.
        ActivityCompat.requestPermissions(this, permissions, 123);
        return false;
    }

    public void moreappclick(View view) {
        startActivity(new Intent(HDCamera_HomeActivity.this, HDCamera_MoreAppActivity.class));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            try {
                // Only the first three results are summed; for the request made in
                // checkPermissions these are the storage or media entry, RECORD_AUDIO and
                // ACCESS_FINE_LOCATION. Any exception in this block is swallowed.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    File file1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        file1 = new File(getExternalFilesDir("") + File.separator + "icamera");
                    }else{
                        file1 = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                    }
                    if (!file1.exists()) {
                        file1.mkdir();
                        file1.mkdirs();
                    }

                    String state = Environment.getExternalStorageState();
                    if (!Environment.MEDIA_MOUNTED.equals(state)) {
                        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        File dir = new File(getExternalFilesDir("") + File.separator + "icamera") ;
                        dir.mkdirs();
                    }else{
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                        dir.mkdirs();
                    }

                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint({"WrongConstant"})
    public void privacyclick(View view) {
        try {
            // Only ActivityNotFoundException is caught, which covers the case where no installed
            // app can open web links.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy/"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "No application can handle this request. Please install a webbrowser",   Toast.LENGTH_LONG).show();
        }
    }

    public void rateus(View view) {
        openPlayStore();
    }

    public void shareclick(View view) {
        try {
            // Shares the app's Play Store listing link as plain text through a chooser, with the
            // app name as the subject; any failure is ignored.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception unused) {
        }
    }

    public void smartgallaryclick(View view) {
        startActivity(new Intent(this, HDCamera_SelectImageListActivity.class));

    }

    public void startclick(View view) {
        startActivity(new Intent(HDCamera_HomeActivity.this, HDCamera_SecondActivity.class));
    }
}
