/*
 * Serves as the launch screen that loads the remote ad configuration and sets up the ad managers.
 * onCreate marks the splash active, then either fetches config from the Firebase "hdcamera" node
 * or shows a retry panel when offline or too slow. fetchRemoteConfig chooses between a full reload
 * through AppAdDataValueListener and reuse of saved data. setupAdsAndProceed copies the config
 * into static holders and configures the interstitial, banner and app-open managers. On the path
 * without an app-open ad, it posts SplashDelayRunnable after three seconds.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.AppOpenManager;
import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.core.BannerAdManager;
import app.core.InterstitialAdManager;
import app.core.WallpaperApp;
import app.ui.AppAdDataValueListener;
import app.ui.SplashDelayRunnable;
import app.ui.NoInternetRetryListener;
import d.d.a.a.h.BaseAdActivity;
import app.wallpaper.ServerConfig;

public class HDCamera_SplashActivity extends BaseAdActivity {

    public void fetchRemoteConfig() {

        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference().child("hdcamera");
        AppAdAllData_Pojo adData = WallpaperApp.instance.getAdsData();
        // Check if data is already saved in SharedPreferences
        if (!WallpaperApp.instance.prefs.getBoolean("datasaved", false)) {

            // Use addListenerForSingleValueEvent for one-time reading
            dbRef.addListenerForSingleValueEvent(new AppAdDataValueListener(this, dbRef));
        } else {
            // With data already saved, only the packagename child is read. A match with the cached
            // value skips the full download, a mismatch reloads the whole node, and a cancelled
            // read falls back to the cached data.
            DatabaseReference packagenameRef = dbRef.child("packagename");
            packagenameRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.getValue().toString().equals(adData.getPackagename())) {
                        dbRef.onDisconnect();
                        setupAdsAndProceed();

                    } else {
                        dbRef.onDisconnect();
                        dbRef.addListenerForSingleValueEvent(new AppAdDataValueListener(HDCamera_SplashActivity.this, dbRef));
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    dbRef.onDisconnect();
                    Log.e("TAGerror", "onCancelled: " + databaseError);
                    setupAdsAndProceed();

                }
            });

        }

    }

    public void setupAdsAndProceed() {
        AppAdAllData_Pojo adData = WallpaperApp.instance.getAdsData();
        try {
            ServerConfig.wallpaper1 = adData.getWallpaper1();
            ServerConfig.wallpaper2 = adData.getWallpaper2();
            // The value splits on "@" into three parts, e.g. "a@b@c" gives basicoth a, key_id b
            // and url c. With only "a@b", the first two are set before index 2 throws, and the
            // catch logs it while keeping the wallpaper fields set above. An empty value skips all
            // three.
            if (adData.getOther_id_or_url().length() > 0) {
                String other_id_url[] = adData.getOther_id_or_url().split("@");
                Constant.basicoth = other_id_url[0];
                Constant.key_id = other_id_url[1];
                Constant.url = other_id_url[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only when the remote version equals the string compared here and admobappid2 is "1"
            // is the data rewritten to AdMob "1" and Facebook "2", then saved. Any exception here,
            // e.g. from a null field, is ignored.
            if (WallpaperApp.instance.getAdsData().getApp_version().equals("1.0.8")) {
                if (adData != null) {
                    if (adData.getAdmobappid2().equals("1")) {
                        adData.setAdmobadstatus("1");
                        adData.setFacebookadstatus("2");
                        WallpaperApp.instance.saveAdsData(adData);
                    }


                }
            }

        } catch (Exception ignored) {

        }

        // Interstitials are enabled only when both the common and the AdMob switches are on
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
        // Re-read after the possible rewrite above. Null data, or either switch other than "1"
        // (case ignored), clears adLoaded and leaves adsEnabled false with no load.
        AppAdAllData_Pojo currentData = WallpaperApp.instance.getAdsData();
        interstitialAdManager.adData = currentData;
        boolean adsEnabled;
        if (currentData != null && currentData.getCommanadstatus().equalsIgnoreCase("1")
                && interstitialAdManager.adData.getAdmobadstatus().equalsIgnoreCase("1")) {
            interstitialAdManager.loadAd(this);
            adsEnabled = true;
        } else {
            interstitialAdManager.adLoaded = false;
            adsEnabled = false;
        }
        interstitialAdManager.adsEnabled = adsEnabled;
        BannerAdManager.getInstance().preload(this);
        // An app-open ad needs both switches at "1" and a non-empty unit id. That path also clears
        // the interstitial's shouldShow and sets AppOpenManager's static fields before
        // constructing it, and it posts no delayed runnable. Otherwise the unit id is blanked and
        // SplashDelayRunnable is posted for 3000 ms.
        if (adData != null && adData.getCommanadstatus().equals("1") && adData.getAdmobadstatus().equals("1") && !adData.getAdmobopenappadbetaid().equals("")) {
            AppOpenManager.isSplashActive = false;
            AppOpenManager.isAdEnabled = true;
            InterstitialAdManager.getInstance().shouldShow = false;
            AppOpenManager.currentActivity = this;
            AppOpenManager.adUnitId = adData.getAdmobopenappadbetaid();
            new AppOpenManager(WallpaperApp.instance);
            AppOpenManager.isSplashActive = false;

        } else {
            AppOpenManager.adUnitId = "";
            new AppOpenManager(WallpaperApp.instance);
            new Handler().postDelayed(new SplashDelayRunnable(HDCamera_SplashActivity.this), 3000);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the activity starts;
        // onResume sets it again each time the splash returns to the front.
        AppOpenManager.isSplashActive = true;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hdcamera_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout nointernet = findViewById(R.id.dialognointernet);


        // Config is fetched only when a network is active and checkInternetSpeed(1000) passes;
        // otherwise the retry panel is shown instead.
        if (isNetworkAvailable() && WallpaperApp.instance.checkInternetSpeed(1000)) {
            nointernet.setVisibility(View.GONE);
            fetchRemoteConfig();
        } else {
            showNoInternetDialog();
        }


    }

    public void showNoInternetDialog() {
        final RelativeLayout dialognointernet = findViewById(R.id.dialognointernet);
        RelativeLayout yes = findViewById(R.id.yes);
        yes.setOnClickListener(new NoInternetRetryListener(this, dialognointernet));
        dialognointernet.setVisibility(View.VISIBLE);
    }

    public Boolean isNetworkAvailable() {
        // getActiveNetworkInfo is null when there is no default network, giving false; a network
        // that is still connecting already counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        AppOpenManager.isSplashActive = true;

        super.onResume();

    }
}
