/*
 * Runs the android.hardware.Camera preview in step with the SurfaceView's lifecycle: the camera
 * opens in surfaceCreated and is released in surfaceDestroyed, so camera is null whenever no
 * surface exists. The capture button posts takePicture on the main handler after timerSeconds,
 * which the timer panel's choices set. The JPEG callback writes the file and restarts the preview.
 * Timer choices and the gallery button first go through AdManager.showAd, with the follow-up in a
 * callback object that holds the listener.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.ui.CameraPanelStateListener;
import app.ui.OpenGalleryCallback;
import app.ui.TogglePanelClickListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * HD camera screen: the back camera's preview on a SurfaceView, a capture button that saves a
 * JPEG into the "icamera" folder after the delay chosen in the timer panel, a settings panel, and
 * a gallery button. The settings panel is open and the timer panel closed by default.
 */
public class HDCamera_ProCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public Camera camera;
    public View timerLayout;
    public ImageView timerButton;
    public View settingsLayout;
    public ImageView settingsButton;
    public View topBar;
    // Seconds the capture waits, as chosen in the timer panel; 0 takes the photo at once.
    public int timerSeconds = 0;
    /**
     * Delayed captures are posted here and run on the main thread, the same thread on which the
     * surface callbacks set and clear camera.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_pro_camera);
        surfaceView = findViewById(R.id.cameraPreview);
        timerLayout = findViewById(R.id.timerLayout);
        timerButton = findViewById(R.id.timerButton);
        settingsLayout = findViewById(R.id.settingsLayout);
        settingsButton = findViewById(R.id.settingsButton);
        topBar = findViewById(R.id.topBar);
        // The holder's callbacks open the camera when the surface appears and release it when the
        // surface goes.
        surfaceView.getHolder().addCallback(this);

        timerButton.setOnClickListener(new TogglePanelClickListener(this));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tints as TogglePanelClickListener: 40% black while a panel is open.
                if (settingsLayout.getVisibility() == View.VISIBLE) {
                    settingsLayout.setVisibility(View.GONE);
                    topBar.setBackgroundColor(0x00000000);
                } else {
                    settingsLayout.setVisibility(View.VISIBLE);
                    topBar.setBackgroundColor(0x66000000);
                }
            }
        });
        // One listener serves all three choices; each view's tag carries its seconds.
        TimerChoiceClickListener timerListener = new TimerChoiceClickListener(this);
        findViewById(R.id.timerOff).setOnClickListener(timerListener);
        findViewById(R.id.timer3).setOnClickListener(timerListener);
        findViewById(R.id.timer10).setOnClickListener(timerListener);
        findViewById(R.id.captureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the 3 second choice the capture runs 3000 ms later; with 0 it is
                // still posted and runs on the next pass of the main loop. Each press posts its
                // own capture.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takePicture();
                    }
                }, timerSeconds * 1000L);
            }
        });
        findViewById(R.id.galleryButton).setOnClickListener(new GalleryButtonClickListener(this));
    }

    public void takePicture() {
        // The camera is gone once the preview surface was destroyed.
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given; there are no shutter or raw callbacks.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // Same folder as the one HDCamera_HomeActivity and HDCamera_SecondActivity create.
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
                // From API 30 the app-specific external folder is used instead, which needs no
                // storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dir = new File(getExternalFilesDir("") + File.separator + "icamera");
                }
                // The result is ignored; a folder that cannot be made makes the stream open throw
                // into the catch.
                dir.mkdirs();
                try {
                    // Named after the current time in milliseconds.
                    FileOutputStream fos = new FileOutputStream(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
                    fos.write(data);
                    fos.close();
                } catch (Exception e) {
                    Toast.makeText(HDCamera_ProCameraActivity.this, R.string.msg_unknown_error, Toast.LENGTH_SHORT).show();
                }
                // takePicture stops the preview.
                cam.startPreview();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; on a device without one it returns null, and the
            // next call throws into the catch.
            camera = Camera.open();
            // The preview is turned for a portrait screen, and setRotation turns the saved JPEG to
            // match.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(90);
            camera.setParameters(parameters);
            // The display must be set before startPreview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, camera in use, or the permission is missing.
            Toast.makeText(this, R.string.msg_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing is reconfigured on size changes; the preview keeps the parameters set in
     * surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Null marks the camera as gone for takePicture and for a second destroy.
            camera = null;
        }
    }

    /**
     * Click listener of the timer panel's choices (each view's tag holds its seconds). After the
     * ad step CameraPanelStateListener puts the panels back to their default state.
     */
    public static class TimerChoiceClickListener implements View.OnClickListener {
        public final HDCamera_ProCameraActivity activity;

        public TimerChoiceClickListener(HDCamera_ProCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The tag must be a string holding an integer, e.g. "3" gives 3 seconds; anything else
            // throws NumberFormatException.
            activity.timerSeconds = Integer.parseInt((String) view.getTag());
            // The choice takes effect at once; only the panel reset waits for the ad step.
            AdManager.getInstance().showAd(activity, new CameraPanelStateListener(this));
        }
    }

    /**
     * Click listener of the gallery button: the gallery opens through OpenGalleryCallback after
     * the ad step.
     */
    public static class GalleryButtonClickListener implements View.OnClickListener {
        public final HDCamera_ProCameraActivity outer;

        public GalleryButtonClickListener(HDCamera_ProCameraActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showAd(outer, new OpenGalleryCallback(this));
        }
    }
}
