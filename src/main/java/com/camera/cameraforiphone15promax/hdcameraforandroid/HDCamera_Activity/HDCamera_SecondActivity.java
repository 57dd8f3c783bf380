/*
 * Serves as a home screen with a large native ad, buttons that open other screens behind ad steps,
 * and share, rate and privacy links. On creation it checks runtime permissions and shows or hides
 * the wallpaper, ringtone and live-filter buttons from the remote ads data. It creates the icamera
 * media folder when the permissions are already held, and offers an update dialog when the remote
 * app version differs from the one compared here. Permission requests use code 123, and their
 * answer comes back in onRequestPermissionsResult, which repeats the folder setup. A result under
 * RESULT_LOAD_IMAGE that carries an image Uri is forwarded to HDCamera_ImageEditorActivity.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.ui.RateAppDialogListener;
import app.ui.CancelDialogListener;
import app.ui.ConfirmDialogListener;
import app.ui.OpenWallpaperListListener;
import app.ui.OpenRingtoneListener;
import app.ui.OpenImageListListener;
import app.ui.OpenCameraListener;
import app.ui.OpenStartActivityListener;
import app.editor.main.files.FileUtils;

import java.io.File;

public class HDCamera_SecondActivity extends AppCompatActivity {
    public static final int NO_FLAG = 0;
    /**
     * Request code that onActivityResult matches to recognize a picked image; any other code falls
     * through to the "not selected" toast.
     */
    public int RESULT_LOAD_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_second);
        FrameLayout nativ = findViewById(R.id.admobNativeLarge);
        AdManager.getInstance().showNativeLarge(this, nativ);

        // Below API 23 this stays false and both permission blocks are skipped, since permissions
        // there are granted at install time.
        boolean permissionsGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sends the request for all five permissions when any is missing. The answer arrives
            // later in onRequestPermissionsResult, not in this return value.
            permissionsGranted = checkAndRequestPermissions();

        }

        try {
            // Remote flag "1" shows all three extra buttons, and "2" shows wallpaper and ringtone
            // but hides live filter. Any other value hides all three, and so does a throw from a
            // null ads object or status, through the catch.
            if (WallpaperApp.instance.getAdsData().getAdvancestatus().equals("1")) {
                findViewById(R.id.wallpaper_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.rington_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.livefilter_btn).setVisibility(View.VISIBLE);
            } else if (WallpaperApp.instance.getAdsData().getAdvancestatus().equals("2")) {

                findViewById(R.id.wallpaper_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.rington_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.livefilter_btn).setVisibility(View.GONE);

            } else {
                findViewById(R.id.wallpaper_btn).setVisibility(View.GONE);
                findViewById(R.id.rington_btn).setVisibility(View.GONE);
                findViewById(R.id.livefilter_btn).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            findViewById(R.id.wallpaper_btn).setVisibility(View.GONE);
            findViewById(R.id.rington_btn).setVisibility(View.GONE);
            findViewById(R.id.livefilter_btn).setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each checkSelfPermission gives 0 when granted and -1 when denied. The three platform
            // checks therefore add up to 0 only when all are granted, and any nonzero total sends
            // control to the dialog branch.
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) +
                    WallpaperApp.checkStoragePermission(this) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != 0) {

                // That call returns true only when its own five checks all return 0. It can pass
                // while the sum above is nonzero, and then this explanatory dialog is shown.
                // Otherwise its request is still pending, and asking again would cancel it.
                if (permissionsGranted) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HDCamera_SecondActivity.this);
                    builder.setMessage("Camera, Read External, and Write External Storage permissions are required to do the task.");
                    builder.setTitle("Please grant those permissions");

                    builder.setPositiveButton("OK", new ConfirmDialogListener(HDCamera_SecondActivity.this));
                    builder.setNeutralButton("Cancel", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                // The total is 0 here, so the app folder is made now rather than after a
                // permission result. Before Android 11 it sits under the shared external storage
                // root; from Android 11 it lives in the app's own external files directory.
                File sdDir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdDir = new File(getExternalFilesDir("") + File.separator + "icamera");
                }

                if (!sdDir.exists()) {
                    sdDir.mkdir();
                    sdDir.mkdirs();
                }

                File myDir;
                // The mounted-state check runs after the folder attempt above. When storage is not
                // mounted, only a toast is shown and myDir stays unassigned.
                String state = Environment.getExternalStorageState();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(HDCamera_SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else {
                        myDir = new File(getExternalFilesDir("") + File.separator + "icamera");
                        myDir.mkdirs();
                    }

                } else {
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(HDCamera_SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else {
                        myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                        myDir.mkdirs();
                    }
                }

            }



        }

        // Any remote app_version other than the string compared here raises a non-cancelable
        // update prompt; the two listener classes handle Update and Cancel.
        if (!WallpaperApp.instance.getAdsData().getApp_version().equals("1.0.8")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HDCamera_SecondActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Update Available, please update for bug free and use new functionality.");
            builder.setCancelable(false);
            builder.setPositiveButton("Update", new RateAppDialogListener(HDCamera_SecondActivity.this));
            builder.setNegativeButton("Cancel", new CancelDialogListener(HDCamera_SecondActivity.this));
            builder.show();
        }
    }

    /**
     * The first entry depends on the API level: READ_MEDIA_IMAGES from Android 13,
     * WRITE_EXTERNAL_STORAGE before it. The five checks add up to 0 only when all are granted; one
     * denial gives -1. On any denial it requests the whole list under code 123 and returns false.
     * On a full grant it returns true without asking.
     */
    @SuppressLint("WrongConstant")
    public final boolean checkAndRequestPermissions() {
        String[] permissions = new String[]{
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS
        };

        int permissionCheck = ContextCompat.checkSelfPermission(this, permissions[0]) +
                ContextCompat.checkSelfPermission(this, permissions[1]) +
                ContextCompat.checkSelfPermission(this, permissions[2]) +
                ContextCompat.checkSelfPermission(this, permissions[3]) +
                ContextCompat.checkSelfPermission(this, permissions[4]);

        if (permissionCheck != 0) {
            // Permissions are not granted, request them
            ActivityCompat.requestPermissions(this, permissions, 123);
            return false;
        } else {
            return true;
        }
    }

    /**
     * OK of the "please grant" dialog, which shows only when checkAndRequestPermissions' five are
     * granted: asks for the storage permission WallpaperApp.checkStoragePermission found missing.
     */
    public void onDialogConfirmed() {
        WallpaperApp.requestStoragePermission(this);
    }


    /**
     * Opens the privacy page in whatever app handles web links. With no such app,
     * ActivityNotFoundException is caught and a toast asks for a browser.
     */
    public void privacyclick(View view) {
        try {
            Intent viewIntent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                    "https://privacy.example/home/"
            ));
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(viewIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(
                    this,
                    "No application can handle this request."
                            + " Please install a webbrowser",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Shares a plain-text store link built from this app's package name through the system
     * chooser; any failure is swallowed with no feedback.
     */
    public void shareclick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Camera for iphone 14 pro max");
            String string = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, string);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the store listing through the market: scheme. If nothing handles it, the exception
     * becomes a short error toast and no web link is tried.
     */
    public void rateclick(View view) {
        String packageName = getPackageName();
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );

        } catch (Exception e) {

            Toast.makeText(this, "error. not open!", Toast.LENGTH_SHORT).show();

        }

    }

    public void smartgallaryclick(View view) {
        // Like the handlers below, it hands AdManager a listener named for the destination screen;
        // editclick alone goes through showAdThen instead of showInterstitial.
        AdManager.getInstance().showInterstitial(this, new OpenImageListListener(this));
    }

    public void editclick(View view) {
        AdManager.getInstance().showAdThen(this, new OpenStartActivityListener(this));
    }

    public void hdcameraclick(View view) {
        AdManager.getInstance().showInterstitial(this, new OpenCameraListener(this));
    }

    public void wallpaperclick(View view) {
        AdManager.getInstance().showInterstitial(this, new OpenWallpaperListListener(this));
    }


    public void ringclick(View view) {
        AdManager.getInstance().showInterstitial(this, new OpenRingtoneListener(this));
    }

    public void moreappclick(View view) {
        // Opens the more-apps screen directly, with no ad step.
        startActivity(new Intent(HDCamera_SecondActivity.this, HDCamera_MoreAppActivity.class));
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String message;
            // Only a RESULT_OK result for RESULT_LOAD_IMAGE with non-null data goes forward; a
            // cancel, another code or null data ends in the "not selected" toast. Data whose
            // getData is null returns silently, with no toast.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
                if (data.getData() == null) {
                    return;
                }
                try {
                    // FileUtils.getPath resolves the picked Uri, and its path reaches the editor
                    // under the "FilePath" extra. An ordinary exception from this call reaches the
                    // outer catch, which appends its message to "Something went wrong".
                    String mSelectedImageFileLocation = FileUtils.getPath(this.getBaseContext(), data.getData()).getPath();
                    Intent intent = new Intent(HDCamera_SecondActivity.this, HDCamera_ImageEditorActivity.class);
                    intent.putExtra("FilePath", mSelectedImageFileLocation);
                    startActivity(intent);
                    return;
                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch;
                    // the toast below shows this text.
                    message = "Something went wrong... please reselect" + e.getMessage();
                }
            } else {
                message = "You haven't selected any Image";
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, new StringBuilder("Something went wrong").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void moreappfunctionality(View view) {
    }


    @Override
    public void onBackPressed() {
        // The activity closes only when the showAdThen callback runs, whatever isShown reports.
        AdManager.getInstance().showAdThen(this, isShown -> super.onBackPressed());
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 is the one checkAndRequestPermissions uses, and an empty result goes to the
        // denied toast. Grant results are 0 or -1, so a sum of 0 over the first three means
        // storage or media, RECORD_AUDIO and ACCESS_FINE_LOCATION were granted. The camera and
        // contacts results in slots 3 and 4 aren't read. The folder setup then mirrors onCreate.
        if (requestCode == 123) {
            if (grantResults.length > 0
                    && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                File sdDir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdDir = new File(getExternalFilesDir("") + File.separator + "icamera");
                }

                if (!sdDir.exists()) {
                    sdDir.mkdir();
                    sdDir.mkdirs();
                }

                File myDir;
                String state = Environment.getExternalStorageState();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(HDCamera_SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else {
                        myDir = new File(getExternalFilesDir("") + File.separator + "icamera");
                        myDir.mkdirs();
                    }

                } else {

                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(HDCamera_SecondActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else {
                        myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                        myDir.mkdirs();
                    }

                }
            } else {

                Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }
}
