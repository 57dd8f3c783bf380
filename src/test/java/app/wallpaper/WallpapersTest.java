/*
 * Robolectric tests that walk from the wallpaper hub into each screen and check what it fetches,
 * shows, saves and sets. A LocalServer serves files for each test, and ServerConfig and Constant
 * are either pointed at it or filled directly. The Wallpapers shadow records each bitmap handed to
 * WallpaperManager in a static map, which the @After clears so every test starts from empty. Much
 * of the app works asynchronously, so the tests poll with until and use next to get the screen
 * that was started, as the given class. Toasts and dialogs are read through Robolectric's shadows.
 */
package app.wallpaper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.util.ReflectionHelpers;
import static testsupport.Robo.forgetFileProviderRoots;
import static testsupport.Robo.jpeg;
import static testsupport.Robo.next;
import static testsupport.Robo.startScreen;
import static testsupport.Robo.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.*;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_activity.Cat_WallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.WallpaperApp;
import testsupport.LocalServer;

/** The wallpaper hub and the screens behind it, with servers on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpapersTest.Wallpapers.class)
public class WallpapersTest {
    /**
     * Records the bitmap set per screen. Robolectric 4.18.1's own shadow can't load on SDK 35 (it
     * names the API 36 class WallpaperDescription).
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Keyed by FLAG_SYSTEM or FLAG_LOCK; static because Robolectric creates the shadow
         * instance, so the tests reach the record through the class.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // Splits the which mask: FLAG_SYSTEM | FLAG_LOCK records the bitmap under both keys,
            // and either flag alone records it under that one.
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & flag) != 0) {
                    set.put(flag, bitmap);
                }
            }
            // Any return works here, because the activity code ignores it and only cares that no
            // IOException is thrown.
            return 1;
        }
    }
    /**
     * JUnit makes a new test object for each test, so each test gets its own server, which close()
     * shuts.
     */
    final LocalServer server = new LocalServer();
    final byte[] png = png();

    /**
     * Needed because the field initialisers may throw checked exceptions, which Java allows only
     * when every constructor declares them.
     */
    public WallpapersTest() throws Exception {
    }

    @After
    public void close() {
        // Clears the static record so one test's wallpapers cannot satisfy another test's
        // assertions.
        Wallpapers.set.clear();
        server.close();
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 bitmap of fully transparent pixels; PNG is lossless, so the quality argument
        // has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static HDCamera_ListWallpaperActivity hub() {
        // setup drives create, start and resume, so the hub is ready for clicks.
        return Robolectric.buildActivity(HDCamera_ListWallpaperActivity.class).setup().get();
    }

    static File write(File file, byte[] body) throws Exception {
        // Creates missing parent folders, such as IphoneWallpaper under Downloads, before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        return file;
    }

    static Bitmap wallpaper(int flag) {
        return Wallpapers.set.get(flag);
    }

    static int gridCount(Fragment fragment) {
        // Needs the fragment's view to exist, and counts what the adapter holds, not what is
        // drawn.
        return ((GridView) fragment.getView().findViewById(R.id.gridView)).getAdapter().getCount();
    }

    @Test
    public void hubEntriesOpenTheirScreens() {
        HDCamera_SecondActivity start = startScreen();
        start.wallpaperclick(null);
        HDCamera_ListWallpaperActivity hub = next(start, HDCamera_ListWallpaperActivity.class);
        // Unreachable ports, set after the hub exists; the test only checks which address each
        // online entry copies into baseUrl.
        ServerConfig.wallpaper1 = "http://127.0.0.1:1";
        ServerConfig.wallpaper2 = "http://127.0.0.1:2";

        hub.allcatwallpaperclick(null);
        next(hub, Cat_WallpaperActivity.class);
        hub.popularwallpaperclick2(null);
        next(hub, HDCamera_PopularWallActivity.class);
        hub.trendingwallpaperclick2(null);
        next(hub, HDCamera_TrendingWallActivity.class);
        hub.onlinewallpaperclick(null);
        next(hub, HDCamera_AWallPaperActivity.class);
        // The first online entry copies wallpaper1 into baseUrl, and the second one below copies
        // wallpaper2.
        assertEquals(ServerConfig.wallpaper1, ServerConfig.baseUrl);
        hub.onlinewallpaperclick2(null);
        next(hub, HDCamera_AWallPaperActivity.class);
        assertEquals(ServerConfig.wallpaper2, ServerConfig.baseUrl);
        hub.offlinewallpaperclick(null);
        // The offline and download entries open the same screen and differ only in the offline
        // extra.
        assertTrue(next(hub, HDCamera_DownloadWallpaperSetActivity.class).getIntent().getBooleanExtra("offline", false));
        hub.downloadwallpaperclick2(null);
        assertFalse(next(hub, HDCamera_DownloadWallpaperSetActivity.class).getIntent().getBooleanExtra("offline", false));
    }

    static void storeCategories() {
        // Each category gets a different count, 1 to 4, so each tab's grid size shows which list
        // it holds; commit writes synchronously, before the screen reads the data.
        Constant.preferences.edit().putString("walldatas", "{\"home\":[\"h\"],\"trending\":[\"t1\",\"t2\"],"
                + "\"popular\":[\"p1\",\"p2\",\"p3\"],\"iphone\":[\"i1\",\"i2\",\"i3\",\"i4\"]}").commit();
    }

    @Test
    public void categoryTabsFollowThePagerAndShowTheirWallpapers() {
        storeCategories();
        HDCamera_ListWallpaperActivity hub = hub();
        hub.allcatwallpaperclick(null);
        Cat_WallpaperActivity cat = next(hub, Cat_WallpaperActivity.class);
        assertEquals(4, cat.tabLayout.getTabCount());
        for (int tab = 0; tab < 4; tab++) {
            cat.tabLayout.getTabAt(tab).select();
            // Runs the posted pager switch before the current item is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, cat.viewPager.getCurrentItem());
            // instantiateItem returns the page fragment for that position.
            Fragment page = (Fragment) cat.viewPager.getAdapter().instantiateItem(cat.viewPager, tab);
            // home, trending, popular and iphone hold 1, 2, 3 and 4 wallpapers.
            assertEquals(tab + 1, gridCount(page));
        }
        // The reverse direction: moving the pager selects the matching tab.
        cat.viewPager.setCurrentItem(1);
        assertEquals(1, cat.tabLayout.getSelectedTabPosition());
        cat.downloadwallpaperclick22(null);
        next(cat, HDCamera_DownloadWallpaperSetActivity.class);
    }

    @Test
    public void popularAndTrendingScreensHostTheirLists() {
        storeCategories();
        HDCamera_ListWallpaperActivity hub = hub();
        hub.popularwallpaperclick2(null);
        FragmentActivity popular = next(hub, HDCamera_PopularWallActivity.class);
        Fragment list = popular.getSupportFragmentManager().findFragmentById(R.id.mainframe);
        assertEquals(3, gridCount(list));
        GridView grid = list.getView().findViewById(R.id.gridView);
        // Clicking the second cell must pass its address, "p2", to the set screen.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("p2", next(popular, HDCamera_WallpaperSetActivity.class).getIntent().getStringExtra("image_url"));

        hub.trendingwallpaperclick2(null);
        FragmentActivity trending = next(hub, HDCamera_TrendingWallActivity.class);
        assertEquals(2, gridCount(trending.getSupportFragmentManager().findFragmentById(R.id.mainframe)));
    }

    /** Opens the hub's first online entry on this test's server, listing the given files. */
    HDCamera_AWallPaperActivity online(HDCamera_ListWallpaperActivity hub, String files) throws Exception {
        // files is pasted raw into the JSON array, so callers pass complete objects.
        server.file("/list.json", ("{\"message\":\"Success\",\"files\":[" + files + "]}").getBytes(), "application/json");
        ServerConfig.wallpaper1 = server.url();
        hub.onlinewallpaperclick(null);
        HDCamera_AWallPaperActivity online = next(hub, HDCamera_AWallPaperActivity.class);
        // The list is fetched in the background, and the adapter appears once the answer is
        // handled.
        until(() -> online.adapter != null);
        return online;
    }

    @Test
    public void onlineListIsFetchedSortedSavedAndOpensFullScreen() throws Exception {
        server.file("/thumbs/a_t.png", png, "image/png").file("/thumbs/b_t.png", png, "image/png");
        // The server answers with b before a, so the screen's order has to come from sorting by
        // name.
        HDCamera_AWallPaperActivity online = online(hub(),
                "{\"thumb\":\"b_t.png\",\"wallpaper\":\"b.png\"},{\"thumb\":\"a_t.png\",\"wallpaper\":\"a.png\"}");
        assertEquals(View.VISIBLE, online.gridView.getVisibility());
        assertEquals(2, online.gridView.getAdapter().getCount());
        assertEquals("a_t.png", online.wallpaperList.get(0).name);
        // The same sorted list is also kept app-wide in WallpaperApp.
        assertEquals("a.png", WallpaperApp.instance.getWallpaperData().get(0).fileName);
        // After sorting, position 1 is b, so the full screen must open b.png.
        online.gridView.getAdapter().getView(1, null, online.gridView).performClick();
        assertEquals("b.png", next(online, Wallpaper_FullScreenActivity.class).imageName);
    }

    @Test
    public void answerWithoutSuccessToastsAndLeavesTheListEmpty() throws Exception {
        server.file("/list.json", "{\"message\":\"Failed\",\"files\":[]}".getBytes(), "application/json");
        ServerConfig.wallpaper2 = server.url();
        HDCamera_ListWallpaperActivity hub = hub();
        hub.onlinewallpaperclick2(null);
        HDCamera_AWallPaperActivity online = next(hub, HDCamera_AWallPaperActivity.class);
        until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // Only one request: a failed answer is not retried, the dialog is closed and no adapter is
        // made.
        assertEquals(1, server.hits("/list.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(online.adapter);
    }

    static Wallpaper_FullScreenActivity fullScreen(String name, String path) {
        Intent intent = new Intent().putExtra("image_name", name).putExtra("image_path", path);
        // A null image_path starts the screen with no local file.
        return Robolectric.buildActivity(Wallpaper_FullScreenActivity.class, intent).setup().get();
    }

    static File savedCopy(String name) {
        // For example, the name "w.png" gives Downloads/IphoneWallpaper/Wallpaper_w.png.jpg.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper/Wallpaper_" + name + ".jpg");
    }

    @Test
    public void fullScreenLoadsFromServerRefreshesAndSaves() throws Exception {
        ServerConfig.baseUrl = server.url();
        Wallpaper_FullScreenActivity full = fullScreen("w.png", null);
        // The server does not have the file yet, so the load must fail after one request and leave
        // the view empty.
        until(() -> server.hits("/wallpapers/w.png") > 0 && ShadowToast.getTextOfLatestToast() != null);
        assertNull(full.fullscreenImage.getDrawable());
        // Pull to refresh once the server has the file.
        server.file("/wallpapers/w.png", png, "image/png");
        full.refreshLayout.setRefreshing(true);
        // SwipeRefreshLayout has no public getter for its listener, so the refresh callback is
        // read from its mListener field and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(full.refreshLayout, "mListener").onRefresh();
        // The screen clears the spinner itself before the new load starts.
        assertFalse(full.refreshLayout.isRefreshing());
        until(() -> full.fullscreenImage.getDrawable() != null);

        assertEquals(View.VISIBLE, full.saveButton.getVisibility());
        full.saveButton.performClick();
        // The save button hides once the copy has been written.
        until(() -> full.saveButton.getVisibility() == View.GONE);
        assertTrue(savedCopy("w.png").exists());

        // With nothing on the device the shown image goes through MediaStore; a refusal is told.
        Robolectric.setupContentProvider(RingtonesTest.FakeProvider.class, "media");
        full.shareButton.performClick();
        until(() -> "Wallpaper could not be shared".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void localPathOver30KbIsSharedSmallerFallsBackToServerAndSavedCopyWins() throws Exception {
        forgetFileProviderRoots();
        // A 1500 by 1500 JPEG, the large file for the over-30 KB case.
        File big = jpeg(new File(WallpaperApp.appContext.getFilesDir(), "big.jpg"), 1500, 1500);
        Wallpaper_FullScreenActivity fromBig = fullScreen("big.jpg", big.getAbsolutePath());
        fromBig.shareButton.performClick();
        Intent chooser = shadowOf(fromBig).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Through the app's FileProvider, which the receiving app can open.
        assertEquals(fromBig.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        server.file("/wallpapers/s.png", png, "image/png").file("/wallpapers/c.png", png, "image/png");
        ServerConfig.baseUrl = server.url();
        File small = write(new File(WallpaperApp.appContext.getFilesDir(), "s.png"), png);
        Wallpaper_FullScreenActivity fromSmall = fullScreen("s.png", small.getAbsolutePath());
        // The 8 by 8 PNG is far under 30 KB, so the local path is dropped and the image is fetched
        // from the server once.
        assertEquals("", fromSmall.imagePath);
        until(() -> server.hits("/wallpapers/s.png") == 1);

        // A copy already in Downloads is shown without any request, and save stays hidden because
        // the image is already saved.
        write(savedCopy("c.png"), png);
        Wallpaper_FullScreenActivity saved = fullScreen("c.png", null);
        until(() -> saved.fullscreenImage.getDrawable() != null);
        assertEquals(0, server.hits("/wallpapers/c.png"));
        assertEquals(View.GONE, saved.saveButton.getVisibility());
    }

    @Test
    public void lockHomeAndBothEachSetTheirOwnWallpaper() throws Exception {
        server.file("/wallpapers/w.png", png, "image/png");
        ServerConfig.baseUrl = server.url();
        Wallpaper_FullScreenActivity full = fullScreen("w.png", null);
        until(() -> full.fullscreenImage.getDrawable() != null);
        int[] options = {R.id.lock_tv, R.id.home_tv, R.id.both_home_lock};
        // Each row gives whether the lock and the home screen are set, for the lock, home and both
        // options in turn.
        boolean[][] expected = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < 3; i++) {
            // Cleared each round so only this choice's screens are recorded.
            Wallpapers.set.clear();
            full.setButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(options[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(expected[i][0], wallpaper(WallpaperManager.FLAG_LOCK) != null);
            assertEquals(expected[i][1], wallpaper(WallpaperManager.FLAG_SYSTEM) != null);
        }
    }

    @Test
    public void downloadedAndCategoryWallpapersAreSetThroughTheirTasks() throws Exception {
        File file = write(savedCopy("d.png"), png);
        HDCamera_ListWallpaperActivity hub = hub();
        hub.downloadwallpaperclick2(null);
        HDCamera_DownloadWallpaperSetActivity downloaded = next(hub, HDCamera_DownloadWallpaperSetActivity.class);
        // The screen picks up the copy saved in Downloads as its image.
        assertEquals(file.getAbsolutePath(), downloaded.imagePath);
        downloaded.findViewById(R.id.home_btn).performClick();
        until(() -> "Set Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        // Reset so the next until waits for a new toast instead of seeing the old one.
        ShadowToast.reset();
        Wallpapers.set.clear();
        downloaded.findViewById(R.id.lock_btn).performClick();
        until(() -> "Set Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));

        Wallpapers.set.clear();
        ShadowToast.reset();
        server.file("/c.png", png, "image/png");
        Intent intent = new Intent().putExtra("image_url", server.url() + "/c.png");
        HDCamera_WallpaperSetActivity category = Robolectric.buildActivity(HDCamera_WallpaperSetActivity.class, intent).setup().get();
        ImageView shown = category.imageView;
        // Glide loads from the server asynchronously and the buttons read the bitmap from this
        // view, so the test waits for it.
        until(() -> shown.getDrawable() != null);
        // Home goes through the background task, the interstitial and its callback, hence the wait
        // for the toast.
        category.findViewById(R.id.home_btn).performClick();
        until(() -> "Set Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        Wallpapers.set.clear();
        category.findViewById(R.id.lock_btn).performClick();
        // No wait here: the lock button sets the wallpaper during the click.
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void offlineScreenDownloadsEveryWallpaperOfTheLastOnlineList() throws Exception {
        server.file("/wallpapers/o.png", png, "image/png");
        HDCamera_ListWallpaperActivity hub = hub();
        // Makes o.png the last online list, which the offline screen works from.
        online(hub, "{\"thumb\":\"o_t.png\",\"wallpaper\":\"o.png\"}");
        hub.offlinewallpaperclick(null);
        HDCamera_DownloadWallpaperSetActivity offline = next(hub, HDCamera_DownloadWallpaperSetActivity.class);
        // The offline copy goes to the app's external files folder, not to public Downloads.
        File copy = new File(WallpaperApp.appContext.getExternalFilesDir(""), "IphoneWallpaper/Wallpaper_o.png.jpg");
        // Waits for the download to finish and appear in the grid.
        until(() -> offline.gridView.getAdapter().getCount() == 1);
        assertTrue(copy.exists());
        assertEquals(copy.getAbsolutePath(), offline.imagePath);
    }
}
