/*
 * Shows a saved photo full screen with a banner ad, and offers buttons that share it to one of
 * three fixed app packages or with an empty package name, go home, or open the creations flow.
 * onCreate reads the FinalURI extra twice. The raw string goes to ShareUtils from each share
 * button, and a file Uri built from it goes to Glide for the preview. The activity stores itself
 * in the static activeContext during onCreate and clears it in onDestroy only if it is still the
 * stored instance. Back and home both go through a back interstitial before the screen closes.
 */
package com.syneno.livefacefiltersandeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.editor.main.ShareCreationCallback;
import app.share.common.util.ShareUtils;

import java.io.File;

public class MyPhotoShareActivity extends Activity {

    /**
     * Static, so it outlives any single instance; set in onCreate and cleared in onDestroy.
     */
    public static Context activeContext;

    public ImageView whatsAppShareButton, facebookShareButton, instaShareButton,
            otherShareButton,homeButton;

    public ImageView savedImageView;
    public LinearLayout creationButton;
    /**
     * Raw FinalURI text as the caller sent it; every share button passes this, not imageUri.
     */
    public String finalUriString;

    public Uri imageUri;

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only inside the ad callback, so the screen stays open until
        // AdManager invokes it; the home button reuses this path.
        AdManager.getInstance().showBackInterstitial(this, result -> super.onBackPressed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_my_photo_share);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bigImageBundle = getIntent().getExtras();

        FrameLayout admobBanner = findViewById(R.id.admobBanner);
        AdManager.getInstance().showBanner(this, admobBanner);

        finalUriString = getIntent().getStringExtra("FinalURI");
        // Reads the same FinalURI extra again, treats its text as a file path and wraps it in a
        // file Uri for Glide; if the extras or that key are missing this line throws and onCreate
        // stops.
        imageUri = Uri.fromFile(new File(bigImageBundle.get("FinalURI").toString()));

        // Stored statically until the screen is destroyed; Glide below loads through this
        // reference.
        MyPhotoShareActivity.activeContext = MyPhotoShareActivity.this;

        savedImageView = findViewById(R.id.finalSavedImage);

        Glide.with(activeContext).load(imageUri).into(savedImageView);


        homeButton = findViewById(R.id.img_home);
        creationButton = findViewById(R.id.btn_creation);

        facebookShareButton = findViewById(R.id.facebookshare);
        whatsAppShareButton = findViewById(R.id.whatsappshare);
        instaShareButton = findViewById(R.id.instashare);
        otherShareButton = findViewById(R.id.othershare);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override  public void onClick(View v) {
                MyPhotoShareActivity.this.onBackPressed();
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the click listener, not the activity, so
                // the listener is what ShareCreationCallback receives.
                AdManager.getInstance().showInterstitial(MyPhotoShareActivity.this, new ShareCreationCallback(this));
            }
        });

        /* Share with Friends */

        // Instagram
        instaShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareUtils.shareToApp(finalUriString, MyPhotoShareActivity.this, "com.instagram.android");
            }
        });

        // Facebook
        facebookShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareUtils.shareToApp(finalUriString, MyPhotoShareActivity.this, "com.facebook.katana");
            }
        });

        // Whats App
        whatsAppShareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                ShareUtils.shareToApp(finalUriString, MyPhotoShareActivity.this, "com.whatsapp");
            }
        });

        // More
        otherShareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same call as the other share buttons, but with an empty package string.
                ShareUtils.shareToApp(finalUriString, MyPhotoShareActivity.this,  "");
            }
        });

    }

    /**
     * The equality check keeps an older instance's destroy from wiping a reference that a newer
     * instance has already stored.
     */
    @Override
    public void onDestroy() {
        // The static reference must not keep a closed screen alive.
        if (activeContext == this) {
            activeContext = null;
        }
        super.onDestroy();
    }

}
