/*
 * Process-wide mutable settings with no synchronisation: preferences stays null and the strings
 * stay empty until something assigns them, so readers must run after that.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline;

import android.content.SharedPreferences;

/**
 * Category server settings, taken by the splash from the remote config's other_id_or_url, and the
 * preferences that keep the fetched category data under "walldatas".
 */
public class Constant {
    public static SharedPreferences preferences;
    public static String basicoth = "";
    public static String key_id = "";
    public static String url = "";
}
