/*
 * Private fields with getters only, so an entry cannot be changed through this class once the
 * config reader has filled it by these exact field names.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel;

/**
 * One entry of the config's recent apps list: its name, logo address and package name (the
 * store page opened by a tap is "market://details?id=" + package_name).
 */
public class RecentAppsData {
    private String name;
    private String app_logo;
    private String package_name;

    public String getName() {
        return name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getPackage_name() {
        return package_name;
    }
}
