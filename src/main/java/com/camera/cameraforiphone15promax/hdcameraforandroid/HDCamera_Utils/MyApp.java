/*
 * Application class that, when the process starts, stores itself in a static field, installs
 * MultiDex, runs the shared app setup and opens two private preference stores: one kept here for
 * ads and one handed to Constant for wallpaper data.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Utils;

import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import app.core.WallpaperApp;
import app.helper.setup.AppSetup;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;

public class MyApp extends WallpaperApp {
    public SharedPreferences adsPreferences;
    public boolean initialized = false;
    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    public static MyApp instance2; // Store the instance of MyApp

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        MultiDex.install(this);
        AppSetup.setup(this);
        adsPreferences = getApplicationContext().getSharedPreferences("MyAdsPrefs", MODE_PRIVATE);
        Constant.preferences = getSharedPreferences("walldata", MODE_PRIVATE);

    }
}
