/*
 * Plays a video file, whose path arrives in the "filePath" intent extra, in a VideoView with a
 * MediaController. Playback starts at once. Tapping the video switches between pause, with a pause
 * icon shown, and play. Share and open actions wrap the same file in a FileProvider content URI.
 * Back, home, onPause and onStop all pause the video, so it stops whenever the screen is left or
 * hidden.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.ui.PlayControlsClickListener;

import java.io.File;

public class HDCamera_PlayActivity extends AppCompatActivity {
    public ImageView openButton, playPauseButton;
    public ImageView homeButton;
    public ImageView shareButton;
    public VideoView videoView;
    public String filePath = "";
    /**
     * Tracks only pauses caused by tapping the video; it decides which way the next tap switches.
     */
    public boolean isPaused = false;
    public Boolean fromDeeplink = false;

    @Override
    public void onBackPressed() {
        // The video is paused before the activity finishes so that playback stops immediately.
        videoView.pause();
        super.onBackPressed();
    }

    public CardView card;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_play);


        FrameLayout frameLayout=findViewById(R.id.admobBanner);
        card  =findViewById(R.id.card);

        // The banner ad is placed in the admobBanner frame before the video is set up.
        AdManager.getInstance().showBanner(HDCamera_PlayActivity.this,frameLayout);

        fromDeeplink = getIntent().getExtras().getBoolean("flagfromdeeplink", false);

        final Bundle extras = getIntent().getExtras();

        if (extras == null) {
            filePath = null;

        } else {
            filePath = extras.getString("filePath");
        }

        playPauseButton = findViewById(R.id.ivPlayPause);
        homeButton = findViewById(R.id.ivhome);
        shareButton = findViewById(R.id.ivshare);
        openButton = findViewById(R.id.ivVideoOpen);
        // This read of the extra gives filePath the value the rest of the class uses.
        filePath = getIntent().getStringExtra("filePath");
        videoView = findViewById(R.id.ivVideoView);

        // VideoView prepares the file asynchronously; calling start before it is prepared still
        // plays once preparation finishes.
        videoView.setVideoPath(filePath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(HDCamera_PlayActivity.this, "Error!!!", Toast.LENGTH_SHORT).show();
                // Returning false lets VideoView run its default error handling after the toast.
                return false;
            }
        });


        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);


        videoView.start();

        // Tapping the video toggles between pause and playback
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isPaused) {
                    playPauseButton.setImageResource(R.drawable.pause);
                    playPauseButton.setVisibility(View.VISIBLE);
                    videoView.pause();
                    isPaused = true;
                } else if (isPaused) {
                    playPauseButton.setVisibility(View.GONE);
                    videoView.start();
                    isPaused = false;
                }
                Log.e("TAP", "from video ");
                // Returning false leaves the touch unconsumed, so other touch handling on the
                // view, such as the MediaController, can still react to the same tap.
                return false;
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ObsoleteSdkInt", "WrongConstant"})
            @Override
            public void onClick(View v) {

                File file = new File(filePath);
                // The authority must be the package name plus ".provider" to match a FileProvider
                // that covers this file's directory, or getUriForFile throws.
                final Uri contentUri = FileProvider.getUriForFile(HDCamera_PlayActivity.this, HDCamera_PlayActivity.this.getPackageName() + ".provider", file);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("video/mp4");
                // The video is paused before the share screen covers this one.
                videoView.pause();
                HDCamera_PlayActivity.this.startActivity(shareIntent);
            }
        });

        openButton.setOnClickListener(new PlayControlsClickListener(this));

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @SuppressLint("WrongConstant")
    public void openother(View view) {

        File file = new File(filePath);
        // Uses the same FileProvider authority as sharing; FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving player read the content URI.
        Uri fileUri = FileProvider.getUriForFile(HDCamera_PlayActivity.this, getPackageName() + ".provider", file);
        Intent i = new Intent("android.intent.action.VIEW").setDataAndType(fileUri, "video/mp4");
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);
    }


    @Override
    public void onStop() {
        // Pausing in both onPause and onStop keeps playback stopped whether the screen is partly
        // covered or fully hidden.
        videoView.pause();
        super.onStop();
    }

    @Override
    public void onPause() {
        videoView.pause();
        super.onPause();
    }
}
