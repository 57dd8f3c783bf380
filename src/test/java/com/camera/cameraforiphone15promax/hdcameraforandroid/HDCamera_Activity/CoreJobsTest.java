package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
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
import app.ui.ConfirmDialogListener;
import app.wallpaper.ServerConfig;
import testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Jobs 1-8: splash, config reuse, no internet, home, share/rate/privacy, start screen, more apps
 * and back, with their branches.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    static final String STORE = "market://details?id=com.camera.cameraforiphone15promax.hdcameraforandroid";
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        System.setProperty("firebase.database.url", server.url());
        Constant.basicoth = Constant.key_id = Constant.url = "";
        InterstitialAdManager.instance = null;
        AppOpenManager.isAppClosing = false;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A config node: packagename "p", app_version "1.0.8", ads off, then the given pairs. */
    static String config(String... kv) {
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
        WallpaperApp.instance.prefs.edit().putString("allads_details", json).commit();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** Serves the "hdcamera" node and starts the splash; returns once it has handed on to home. */
    HDCamera_SplashActivity launch(String node) throws InterruptedException {
        server.firebase("{\"hdcamera\":" + node + "}");
        HDCamera_SplashActivity splash = start(HDCamera_SplashActivity.class);
        await(splash::isFinishing);
        assertEquals(HDCamera_HomeActivity.class.getName(), next(splash));
        return splash;
    }

    @Test
    public void launchSavesConfigTakesServersAndHomeFetchesCategoriesOnce() throws Exception {
        server.file("/a/b", "{\"home\":[\"h.jpg\"]}".getBytes(), "application/json");
        launch(config("wallpaper1", "w1", "other_id_or_url", "a@b@" + server.url() + "/"));
        assertEquals("p", WallpaperApp.instance.getAdsData().getPackagename());
        assertEquals("w1", ServerConfig.wallpaper1);
        assertEquals(server.url() + "/", Constant.url);

        start(HDCamera_HomeActivity.class);
        await(() -> Constant.preferences.getString("walldatas", "").contains("h.jpg"));
        start(HDCamera_HomeActivity.class);
        Thread.sleep(300);
        assertEquals(1, server.hits("/a/b"));
    }

    @Test
    public void savedConfigReusedForSamePackagenameElseReread() throws Exception {
        WallpaperApp.instance.prefs.edit().putBoolean("datasaved", true).commit();
        save(config());
        launch(config("app_version", "2.0"));
        assertEquals("1.0.8", WallpaperApp.instance.getAdsData().getApp_version());
        launch(config("app_version", "2.0", "packagename", "q"));
        assertEquals("2.0", WallpaperApp.instance.getAdsData().getApp_version());
    }

    @Test
    public void otherIdWithFewerThanThreePartsKeepsEarlierParts() throws Exception {
        Constant.url = "http://old/";
        launch(config("other_id_or_url", "x@y"));
        assertEquals("x", Constant.basicoth);
        assertEquals("y", Constant.key_id);
        assertEquals("http://old/", Constant.url);
    }

    @Test
    public void appOpenPathGoesHomeWhenNoAdLoads() throws Exception {
        launch(config("commanadstatus", "1", "admobadstatus", "1", "admobopenappadbetaid", "unit"));
        assertFalse(InterstitialAdManager.getInstance().shouldShow);
        assertTrue(InterstitialAdManager.getInstance().adsEnabled);
    }

    @Test
    public void noInternetShowsPanelAndRetryGoesOnOnceOnline() throws Exception {
        server.firebase("{\"hdcamera\":" + config() + "}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HDCamera_SplashActivity splash = start(HDCamera_SplashActivity.class);
        View panel = splash.findViewById(R.id.dialognointernet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        splash.findViewById(R.id.yes).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(WallpaperApp.instance.getAdsData());

        shadowOf(cm).setActiveNetworkInfo(online);
        splash.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        await(splash::isFinishing);
        assertNotNull(WallpaperApp.instance.getAdsData());
    }

    @Test
    public void homeUpdateDialogOnlyForOtherVersionAndCloseHidesMoreApps() {
        save(config());
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        View more = home.findViewById(R.id.moreapps_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        home.findViewById(R.id.closeapp).performClick();
        assertEquals(View.GONE, more.getVisibility());

        save(config("app_version", "2.0"));
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            home = start(HDCamera_HomeActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? STORE : null, next(home));
        }
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPagesElseToast() {
        save(config());
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        HDCamera_SecondActivity second = start(HDCamera_SecondActivity.class);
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

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Runnable click : new Runnable[]{() -> home.rateus(null), () -> second.rateclick(null)}) {
            click.run();
            assertEquals("error. not open!", ShadowToast.getTextOfLatestToast());
        }
        for (Runnable click : new Runnable[]{() -> home.privacyclick(null), () -> second.privacyclick(null)}) {
            ShadowToast.reset();
            click.run();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle"));
        }
    }

    @Test
    public void startScreenButtonsFollowAdvancestatusAndOpenScreensAfterAdStep() {
        int[] buttons = {R.id.wallpaper_btn, R.id.rington_btn, R.id.livefilter_btn};
        String[][] cases = {{"1", "VVV"}, {"2", "VVG"}, {"3", "GGG"}};
        HDCamera_SecondActivity second = null;
        for (String[] c : cases) {
            save(config("advancestatus", c[0]));
            second = start(HDCamera_SecondActivity.class);
            for (int i = 0; i < 3; i++) {
                assertEquals(c[1].charAt(i) == 'V' ? View.VISIBLE : View.GONE, second.findViewById(buttons[i]).getVisibility());
            }
        }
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
    public void startScreenAsksForPermissionsAndGrantDialogAsksAgain() {
        save(config());
        HDCamera_SecondActivity second = start(HDCamera_SecondActivity.class);
        assertEquals(123, shadowOf(second).getLastRequestedPermission().requestCode);
        second.onRequestPermissionsResult(123, new String[3], new int[]{-1, -1, -1});
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());

        String[] all = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        second = start(HDCamera_SecondActivity.class);
        assertNull(shadowOf(second).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        new ConfirmDialogListener(second).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(123, shadowOf(second).getLastRequestedPermission().requestCode);
    }

    @Test
    public void moreAppsListsRecentAppsOpeningStorePageElseNoAppsView() {
        String apps = "\"recentAppsDatalist\":[{\"name\":\"Other\",\"app_logo\":\"\",\"package_name\":\"com.other\"}]";
        save("{\"recentappstatus\":\"1\"," + apps + "}");
        HDCamera_MoreAppActivity more = start(HDCamera_MoreAppActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, more.findViewById(R.id.no_apps).getVisibility());
        View row = ((RecyclerView) more.findViewById(R.id.recent_apps)).getChildAt(0);
        assertEquals("Other", ((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
        row.performClick();
        assertEquals("market://details?id=com.other", next(more));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.performClick();
        assertEquals("error. not open!", ShadowToast.getTextOfLatestToast());

        for (String node : new String[]{"{\"recentappstatus\":\"1\",\"recentAppsDatalist\":[]}", "{\"recentappstatus\":\"2\"," + apps + "}"}) {
            save(node);
            more = start(HDCamera_MoreAppActivity.class);
            assertEquals(View.VISIBLE, more.findViewById(R.id.no_apps).getVisibility());
            assertEquals(View.GONE, more.findViewById(R.id.recent_apps).getVisibility());
        }
    }

    @Test
    public void homeBackLeadsToExitScreenWithFlagOneElseClosesApp() {
        save(config("fbadappid", "1"));
        HDCamera_HomeActivity home = start(HDCamera_HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(HDCamera_ExitActivity.class.getName(), next(home));
        HDCamera_ExitActivity exit = start(HDCamera_ExitActivity.class);
        exit.noclick(null);
        assertEquals(HDCamera_HomeActivity.class.getName(), next(exit));
        exit = start(HDCamera_ExitActivity.class);
        exit.yesclick(null);
        assertTrue(exit.isFinishing());
        assertTrue(AppOpenManager.isAppClosing);

        AppOpenManager.isAppClosing = false;
        save(config("fbadappid", "0"));
        home = start(HDCamera_HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(next(home));
        assertTrue(AppOpenManager.isAppClosing);
    }
}
