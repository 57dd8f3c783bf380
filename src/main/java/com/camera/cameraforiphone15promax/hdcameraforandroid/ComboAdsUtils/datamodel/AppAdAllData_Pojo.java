/*
 * Plain bean with private fields and getters; the config reader fills it by matching keys to these
 * exact field names, so renaming a field leaves its value null.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel;

import java.util.ArrayList;

/**
 * The remote config node "hdcamera" as a plain bean, filled by the Firebase reader and by Gson
 * (JSON keys = field names). The statuses are "1"/"2" switches. admobopenappadbetaid,
 * admobinterid and admobbannerid are the ad unit ids of the app-open, interstitial and banner
 * slots; other_id_or_url is "basicoth@key_id@url" of the category server.
 */
public class AppAdAllData_Pojo {
    /**
     * Every field is a String, the switches and version included, so a status check means
     * comparing text such as "1", not numbers.
     */
    private String packagename;
    private String app_version;
    private String fbadappid;
    private String advancestatus;
    private String recentappstatus;
    private String commanadstatus;
    private String admobadstatus;
    private String admobappid2;
    private String facebookadstatus;
    private String admobopenappadbetaid;
    private String admobinterid;
    private String admobbannerid;
    private String other_id_or_url;
    private String wallpaper1;
    private String wallpaper2;
    /**
     * Holds the recent apps entries; nothing here creates the list, so it stays null when the
     * config has none.
     */
    private ArrayList<RecentAppsData> recentAppsDatalist;

    public String getPackagename() {
        return packagename;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getFbadappid() {
        return fbadappid;
    }

    public String getAdvancestatus() {
        return advancestatus;
    }

    public String getRecentappstatus() {
        return recentappstatus;
    }

    public String getCommanadstatus() {
        return commanadstatus;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }

    /**
     * Only admobadstatus and facebookadstatus can be changed after loading; every other value
     * stays as the reader filled it.
     */
    public void setAdmobadstatus(String admobadstatus) {
        this.admobadstatus = admobadstatus;
    }

    public String getAdmobappid2() {
        return admobappid2;
    }

    public void setFacebookadstatus(String facebookadstatus) {
        this.facebookadstatus = facebookadstatus;
    }

    public String getAdmobopenappadbetaid() {
        return admobopenappadbetaid;
    }

    public String getAdmobinterid() {
        return admobinterid;
    }

    public String getAdmobbannerid() {
        return admobbannerid;
    }

    /**
     * Returns the raw joined string; splitting it on @ is left to the caller.
     */
    public String getOther_id_or_url() {
        return other_id_or_url;
    }

    public String getWallpaper1() {
        return wallpaper1;
    }

    public String getWallpaper2() {
        return wallpaper2;
    }

    public ArrayList<RecentAppsData> getRecentAppsDatalist() {
        return recentAppsDatalist;
    }
}
