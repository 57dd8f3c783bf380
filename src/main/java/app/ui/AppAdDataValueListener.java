/*
 * Reads the ad configuration once from a Firebase Realtime Database reference while the splash
 * screen is showing. On a successful read it turns the snapshot into AppAdAllData_Pojo, hands it
 * to WallpaperApp for storage and sets the "datasaved" preference flag. Only after that does it
 * let the splash activity continue; on cancellation it only logs the error and continues.
 */
package app.ui;

import android.util.Log;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SplashActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.core.WallpaperApp;

/**
 * Splash-time reader of the ad config. Both outcomes call setupAdsAndProceed, so startup never waits
 * on a failed read.
 */
public class AppAdDataValueListener implements ValueEventListener {

    public final HDCamera_SplashActivity activity;
    public final DatabaseReference reference;

    public AppAdDataValueListener(HDCamera_SplashActivity activity, DatabaseReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Log.e("TAGerror", "onCancelled: " + snapshot);
        // getValue returns null when the node holds no data, and that null is passed to
        // saveAdsData as is.
        AppAdAllData_Pojo adsData = snapshot.getValue(AppAdAllData_Pojo.class);
        WallpaperApp.instance.saveAdsData(adsData);
        // The flag is written after saveAdsData and before the activity proceeds, so code running
        // after setupAdsAndProceed already sees it set, even when adsData was null.
        WallpaperApp.instance.prefs.edit().putBoolean("datasaved", true).apply();
        activity.setupAdsAndProceed();
        reference.onDisconnect();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        reference.onDisconnect();
        Log.e("TAGerror", "onCancelled: " + error);
        activity.setupAdsAndProceed();
    }
}
