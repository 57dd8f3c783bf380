/*
 * Robolectric tests for launch and the screens around it. The splash reads a config node served as
 * JSON by a LocalServer, saves it under "allads_details" in prefs, fills the static ServerConfig
 * and Constant fields, and then hands on to home. Later tests cover the update dialog, share, rate
 * and privacy, the start screen buttons and permission requests, the more apps list, and back and
 * exit. Constant, InterstitialAdManager and AppOpenManager keep static state across tests, so
 * setUp and tearDown reset it. The config helper builds the base node that each test then
 * overrides.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.AppOpenManager;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.google.gson.Gson;
import com.syneno.livefacefiltersandeditor.StartActivity;

import app.core.InterstitialAdManager;
import app.core.WallpaperApp;
import app.wallpaper.ServerConfig;
import testsupport.LocalServer;
import testsupport.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Splash, config reuse, no internet, home, share/rate/privacy, start screen, more apps
 * and back, with their branches.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Compared against the class name of the next started intent.
     */
    static final String HOME = HDCamera_HomeActivity.class.getName();
    /**
     * Rate, the update dialog and the more apps rows open this kind of store URI. next returns it
     * as the data string.
     */
    static final String STORE = "market://details?id=com.camera.cameraforiphone15promax.hdcameraforandroid";
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server. The system property points the database URL at it and is
        // cleared in tearDown.
        server = new LocalServer();
        System.setProperty("firebase.database.url", server.url());
        // These statics keep their values between tests. Clearing them stops an earlier value from
        // satisfying an assert, and a test that needs an old url sets it after this runs.
        Constant.basicoth = Constant.key_id = Constant.url = "";
        // Nulling the singleton makes getInstance build a new manager that reads this test's
        // config.
        InterstitialAdManager.instance = null;
        AppOpenManager.isAppClosing = false;
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("firebase.database.url");
        AppOpenManager.isAdEnabled = AppOpenManager.isSplashActive = AppOpenManager.isAppClosing = false;
        AppOpenManager.adUnitId = "";
        AppOpenManager.currentActivity = null;
    }

    /** A config node: packagename "p", app_version "1.0.8", ads off, then the given pairs. */
    static String config(String... kv) {
        // LinkedHashMap keeps insertion order, and later pairs overwrite base keys. For example,
        // config("app_version", "2.0") gives app_version 2.0 while packagename stays "p". An odd
        // number of arguments throws ArrayIndexOutOfBoundsException.
        Map<String, String> node = new LinkedHashMap<>();
        node.put("packagename", "p");
        node.put("app_version", "1.0.8");
        node.put("commanadstatus", "0");
        for (int i = 0; i < kv.length; i += 2) {
            node.put(kv[i], kv[i + 1]);
        }
        return new Gson().toJson(node);
    }

    static void save(String json) {
        // commit writes synchronously, so the value is in prefs before the next activity reads it.
        WallpaperApp.instance.prefs.edit().putString("allads_details", json).commit();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 rounds. Each round idles the main looper by 100 ms of shadow time and
        // sleeps 20 ms of real time so server threads can answer, about 5 s of real time at most.
        // The final assert fails if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup drives the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The start screen as home's start button opens it. */
    static HDCamera_SecondActivity second() {
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        // Starts the second screen as home's start button would, and Robo.next builds it from that
        // intent.
        home.startclick(null);
        return Robo.next(home, HDCamera_SecondActivity.class);
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call takes the next started intent off the queue. It returns the class name for
        // explicit intents, the data string for implicit ones such as store URIs, and null when
        // nothing started, so one string comparison covers all three cases.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** Serves the "hdcamera" node and starts the splash; returns once it has handed on to home. */
    void launch(String node) throws InterruptedException {
        // The served JSON holds the node under the "hdcamera" key.
        server.firebase("{\"hdcamera\":" + node + "}");
        HDCamera_SplashActivity splash = start(HDCamera_SplashActivity.class);
        await(splash::isFinishing);
        assertEquals(HOME, next(splash));
    }

    @Test
    public void launchSavesConfigTakesServersAndHomeFetchesCategoriesOnce() throws Exception {
        // other_id_or_url "a@b@<server>/" splits on '@' into three parts. The third becomes
        // Constant.url, and home's request then lands at /a/b on the same server.
        launch(config("wallpaper1", "w1", "other_id_or_url", "a@b@" + server.url() + "/"));
        assertEquals("p", WallpaperApp.instance.getAdsData().getPackagename());
        assertEquals("w1", ServerConfig.wallpaper1);
        assertEquals(server.url() + "/", Constant.url);

        // An error answer keeps nothing, so the next start asks again.
        start(HDCamera_HomeActivity.class);
        // Nothing is served at /a/b yet, so the first request fails. The sleep and idle let its
        // callback finish before the check that walldatas is still empty.
        await(() -> server.hits("/a/b") == 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", Constant.preferences.getString("walldatas", ""));
        // Once JSON is served, the next home start saves it. A third start makes no request, so
        // the hit count stays at 2.
        server.file("/a/b", "{\"home\":[\"h.jpg\"]}".getBytes(), "application/json");
        start(HDCamera_HomeActivity.class);
        await(() -> Constant.preferences.getString("walldatas", "").contains("h.jpg"));
        start(HDCamera_HomeActivity.class);
        Thread.sleep(300);
        assertEquals(2, server.hits("/a/b"));
    }

    @Test
    public void savedConfigReusedForSamePackagenameElseReread() throws Exception {
        // With datasaved set and a saved packagename "p" that matches the served one, the saved
        // node is kept and app_version stays 1.0.8. When the served packagename is "q", the node
        // is read again and app_version becomes 2.0.
        WallpaperApp.instance.prefs.edit().putBoolean("datasaved", true).commit();
        save(config());
        launch(config("app_version", "2.0"));
        assertEquals("1.0.8", WallpaperApp.instance.getAdsData().getApp_version());
        launch(config("app_version", "2.0", "packagename", "q"));
        assertEquals("2.0", WallpaperApp.instance.getAdsData().getApp_version());
    }

    @Test
    public void otherIdWithFewerThanThreePartsKeepsEarlierParts() throws Exception {
        // "x@y" has only two parts, so basicoth and key_id are set while the url from before
        // stays.
        Constant.url = "http://old/";
        launch(config("other_id_or_url", "x@y"));
        assertEquals("x", Constant.basicoth);
        assertEquals("y", Constant.key_id);
        assertEquals("http://old/", Constant.url);
    }

    @Test
    public void appOpenPathGoesHomeWhenNoAdLoads() throws Exception {
        // Ads are turned on with an open-app unit, but no ad loads here. Launch still reaches
        // home, and afterwards the manager has ads enabled but is not set to show.
        launch(config("commanadstatus", "1", "admobadstatus", "1", "admobopenappadbetaid", "unit"));
        assertFalse(InterstitialAdManager.getInstance().shouldShow);
        assertTrue(InterstitialAdManager.getInstance().adsEnabled);
    }

    @Test
    public void noInternetShowsPanelAndRetryGoesOnOnceOnline() throws Exception {
        server.firebase("{\"hdcamera\":" + config() + "}");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Keeps the original network info so it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HDCamera_SplashActivity splash = start(HDCamera_SplashActivity.class);
        View panel = splash.findViewById(R.id.dialognointernet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Retry while offline keeps the panel up and loads no config.
        splash.findViewById(R.id.yes).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(WallpaperApp.instance.getAdsData());

        shadowOf(cm).setActiveNetworkInfo(online);
        splash.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        await(splash::isFinishing);
        assertNotNull(WallpaperApp.instance.getAdsData());
        assertEquals(HOME, next(splash));
    }

    @Test
    public void homeUpdateDialogOnlyForOtherVersionAndCloseHidesMoreApps() {
        // A saved app_version of 1.0.8 shows no dialog, while 2.0 shows one in the loop below.
        save(config());
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        View more = home.findViewById(R.id.moreapps_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        home.findViewById(R.id.closeapp).performClick();
        assertEquals(View.GONE, more.getVisibility());

        save(config("app_version", "2.0"));
        // Both buttons dismiss the dialog, but only the positive one opens the store page.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            home = start(HDCamera_HomeActivity.class);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? STORE : null, next(home));
        }
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPagesElseToast() {
        save(config());
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        HDCamera_SecondActivity second = second();
        home.shareclick(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        home.rateus(null);
        assertEquals(STORE, next(home));
        home.privacyclick(null);
        assertTrue(next(home).startsWith("https://"));
        second.shareclick(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(second).getNextStartedActivity().getAction());
        second.rateclick(null);
        assertEquals(STORE, next(second));
        second.privacyclick(null);
        assertTrue(next(second).startsWith("https://"));

        // checkActivities(true) makes starts with no matching activity throw. Rate then shows
        // "error. not open!", and privacy shows a toast that starts with "No application can
        // handle".
        app().checkActivities(true);
        home.rateus(null);
        assertEquals("error. not open!", ShadowToast.getTextOfLatestToast());
        home.privacyclick(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle"));
        second.rateclick(null);
        assertEquals("error. not open!", ShadowToast.getTextOfLatestToast());
        second.privacyclick(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle"));
    }

    @Test
    public void startScreenButtonsFollowAdvancestatusAndOpenScreensAfterAdStep() {
        // In each code, the first character is advancestatus and the next three give the expected
        // visibility of the wallpaper, ringtone and live filter buttons. Status 1 shows all three,
        // 2 hides live filter, and 3 hides all.
        int[] buttons = {R.id.wallpaper_btn, R.id.rington_btn, R.id.livefilter_btn};
        HDCamera_SecondActivity second = null;
        for (String c : new String[]{"1VVV", "2VVG", "3GGG"}) {
            save(config("advancestatus", c.substring(0, 1)));
            second = second();
            for (int i = 0; i < 3; i++) {
                assertEquals(c.charAt(i + 1) == 'V' ? View.VISIBLE : View.GONE, second.findViewById(buttons[i]).getVisibility());
            }
        }
        // This is the status 3 screen with all three buttons hidden. performClick still runs their
        // listeners, so the intents below come from hidden buttons.
        second.findViewById(R.id.wallpaper_btn).performClick();
        assertEquals(HDCamera_ListWallpaperActivity.class.getName(), next(second));
        second.findViewById(R.id.rington_btn).performClick();
        assertEquals(HDCamera_RingToneActivity.class.getName(), next(second));
        second.findViewById(R.id.livefilter_btn).performClick();
        assertEquals(StartActivity.class.getName(), next(second));
        second.hdcameraclick(null);
        assertEquals(HDCamera_ProCameraActivity.class.getName(), next(second));
        second.smartgallaryclick(null);
        assertEquals(HDCamera_SelectImageListActivity.class.getName(), next(second));
    }

    @Test
    public void startScreenAsksForPermissionsElseDeniedToast() {
        save(config());
        HDCamera_SecondActivity second = second();
        // The start screen asks for its permissions with request code 123.
        assertEquals(123, shadowOf(second).getLastRequestedPermission().requestCode);
        // Asked once: a second request while the first is open would be cancelled at once.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Denying all three answers produces the denial toast.
        second.onRequestPermissionsResult(123, new String[3], new int[]{-1, -1, -1});
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantDialogBelowApi33AsksForReadStorage() {
        // Forces SDK 32 to take the pre-33 storage path. The finally block restores it, because
        // the static field would leak into later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            save(config());
            // Everything is granted except READ_EXTERNAL_STORAGE, which triggers the explaining
            // dialog. Only its positive button makes the real request.
            app().grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_FINE_LOCATION, CAMERA, READ_CONTACTS);
            app().denyPermissions(READ_EXTERNAL_STORAGE);
            ShadowActivity second = shadowOf(second());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Please grant those permissions", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            assertNull(second.getLastRequestedPermission()); // the dialog asks first
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(READ_EXTERNAL_STORAGE, second.getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void moreAppsListsRecentAppsOpeningStorePageElseNoAppsView() {
        // Both nodes in the loop show the no-apps view: status 1 with an empty list, and status 2
        // even with one app. Status 1 with one app, further down, shows the list.
        String v = "{\"app_version\":\"1.0.8\",\"recentappstatus\":";
        String apps = "\"recentAppsDatalist\":[{\"name\":\"Other\",\"app_logo\":\"\",\"package_name\":\"com.other\"}]";
        for (String node : new String[]{v + "\"1\",\"recentAppsDatalist\":[]}", v + "\"2\"," + apps + "}"}) {
            save(node);
            HDCamera_SecondActivity second = second();
            second.moreappclick(null);
            HDCamera_MoreAppActivity more = Robo.next(second, HDCamera_MoreAppActivity.class);
            assertEquals(View.VISIBLE, more.findViewById(R.id.no_apps).getVisibility());
            assertEquals(View.GONE, more.findViewById(R.id.recent_apps).getVisibility());
        }
        save(v + "\"1\"," + apps + "}");
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        home.moreappclick(null);
        HDCamera_MoreAppActivity more = Robo.next(home, HDCamera_MoreAppActivity.class);
        // Idling lets the RecyclerView lay out its first row before the test reads it.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, more.findViewById(R.id.no_apps).getVisibility());
        View row = ((RecyclerView) more.findViewById(R.id.recent_apps)).getChildAt(0);
        assertEquals("Other", ((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
        // A row opens the store page for its package_name. With checkActivities on, the same tap
        // shows the error toast.
        row.performClick();
        assertEquals("market://details?id=com.other", next(more));
        app().checkActivities(true);
        row.performClick();
        assertEquals("error. not open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeBackLeadsToExitScreenWithFlagOneElseClosesApp() {
        // With fbadappid "1", back finishes home and opens the exit screen, and yes there finishes
        // it and sets isAppClosing.
        save(config("fbadappid", "1"));
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        HDCamera_ExitActivity exit = Robo.next(home, HDCamera_ExitActivity.class);
        exit.yesclick(null);
        assertTrue(exit.isFinishing());
        assertTrue(AppOpenManager.isAppClosing);

        // Clears the flag so the check for the "0" case is meaningful.
        AppOpenManager.isAppClosing = false;
        save(config("fbadappid", "0"));
        // With fbadappid "0", back finishes home with no next screen and still sets isAppClosing.
        home = start(HDCamera_HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(next(home));
        assertTrue(AppOpenManager.isAppClosing);
    }
}
