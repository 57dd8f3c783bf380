/*
 * Robolectric tests for the camera side of the app: the start screen opens the camera, a timed
 * capture writes a JPEG into an "icamera" folder, and the pro gallery, video player, image editor
 * and smart gallery grid work on the files there. The helpers create fixture files with chosen
 * modification times, because the gallery and the grid sort by that time. Each test builds fresh
 * activities and reads their fields directly. The tests share only the files on disk, so each test
 * writes the fixtures it counts on.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import org.robolectric.util.ReflectionHelpers;
import static testsupport.Robo.forgetFileProviderRoots;
import static testsupport.Robo.jpeg;
import static testsupport.Robo.next;
import static testsupport.Robo.startScreen;
import static testsupport.Robo.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.WallpaperApp;
import d.d.a.a.g.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** HD camera, pro gallery, video player, image editor and smart gallery. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
    }

    static File folder() {
        // The folder sits under the app's external files directory, and the camera, gallery and
        // grid all read it. mkdirs runs on every call so tests can list or write files before any
        // capture has made the folder.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "icamera");
        dir.mkdirs();
        return dir;
    }

    /** A real JPEG in the icamera folder, modified at the given time. */
    static String photo(String name, long modified) throws IOException {
        File file = new File(folder(), name);
        // Writes a decodable 8 by 6 image. The editor test later checks for a bitmap width of 8,
        // which comes from this call.
        jpeg(file, 8, 6);
        // The modification time is the sort key, and tests pass clearly separate milliseconds so
        // the expected order is fixed, for example 1000_000 before 2000_000.
        file.setLastModified(modified);
        return file.getPath();
    }

    static int tint(View topBar) {
        // Fails with ClassCastException if the top bar background is not a ColorDrawable. An
        // uncleared tint reads as its ARGB int and a cleared one reads as 0.
        return ((ColorDrawable) topBar.getBackground()).getColor();
    }

    @Test
    public void cameraPreviewsTakesTimedPhotoIntoIcameraAndOpensGallery() {
        HDCamera_SecondActivity start = startScreen();
        start.hdcameraclick(null);
        HDCamera_ProCameraActivity camera = next(start, HDCamera_ProCameraActivity.class);
        // Robolectric never creates a real surface, so the test fires surfaceCreated on every
        // registered callback itself. The preview check below depends on this step.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(camera.camera).isPreviewing());

        // Chooses the 3 second timer before capturing, so the save is delayed by shadow main
        // looper time and not by real time.
        camera.timerButton.performClick();
        camera.findViewById(R.id.timer3).performClick();
        camera.findViewById(R.id.captureButton).performClick();
        // After 2900 ms the 3 s timer has not fired and the folder is still empty. Another 200 ms,
        // 3100 ms in all, passes the deadline and exactly one .jpg appears. The preview is running
        // again after the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, folder().list().length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String[] saved = folder().list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
        assertTrue(shadowOf(camera.camera).isPreviewing());

        camera.findViewById(R.id.galleryButton).performClick();
        next(camera, HDCamera_ProGalleryActivity.class);
    }

    @Test
    public void timerPanelClosesSettingsFirstTogglesAndAdStepResetsPanels() {
        // Built directly, without the start screen. It opens with the settings row visible and the
        // timer row hidden.
        HDCamera_ProCameraActivity camera = Robolectric.buildActivity(HDCamera_ProCameraActivity.class).setup().get();
        assertEquals(View.VISIBLE, camera.settingsLayout.getVisibility());
        assertEquals(View.GONE, camera.timerLayout.getVisibility());

        // The first tap swaps the settings row for the timer row and tints the top bar. A second
        // tap closes the timer row and clears the tint to 0.
        camera.timerButton.performClick();
        assertEquals(View.GONE, camera.settingsLayout.getVisibility());
        assertEquals(View.VISIBLE, camera.timerLayout.getVisibility());
        assertEquals(0x66000000, tint(camera.topBar));
        camera.timerButton.performClick();
        assertEquals(View.GONE, camera.timerLayout.getVisibility());
        assertEquals(0, tint(camera.topBar));

        // Picking 10 s stores timerSeconds, closes the timer row and brings settings back, but the
        // top bar keeps its tint in this path.
        camera.timerButton.performClick();
        camera.findViewById(R.id.timer10).performClick();
        assertEquals(10, camera.timerSeconds);
        assertEquals(View.GONE, camera.timerLayout.getVisibility());
        assertEquals(View.VISIBLE, camera.settingsLayout.getVisibility());
        assertEquals(0x66000000, tint(camera.topBar));
    }

    @Test
    public void galleryPagesNewestFirstPlaysVideoEditsAndDeletes() throws IOException {
        // With no media, delete from the menu must not throw. The test has no assertion here, so
        // reaching the next line is the check.
        HDCamera_ProGalleryActivity empty = Robolectric.buildActivity(HDCamera_ProGalleryActivity.class).setup().get();
        empty.findViewById(R.id.galleryMenu).performClick();
        empty.findViewById(R.id.menuDelete).performClick();

        // Modification times are 1000_000, 2000_000 and 3000_000 ms. The empty b.mp4 is newest and
        // must come first even though its name sorts between a and c, which shows the gallery
        // orders by time and not by name.
        String oldest = photo("a.jpg", 1000_000L);
        String middle = photo("c.jpg", 2000_000L);
        File video = new File(folder(), "b.mp4");
        Files.write(video.toPath(), new byte[0]);
        video.setLastModified(3000_000L);
        HDCamera_ProCameraActivity camera = Robolectric.buildActivity(HDCamera_ProCameraActivity.class).setup().get();
        camera.findViewById(R.id.galleryButton).performClick();
        HDCamera_ProGalleryActivity gallery = next(camera, HDCamera_ProGalleryActivity.class);
        assertEquals(video.getPath(), gallery.mediaList.get(0).path);
        assertEquals(middle, gallery.mediaList.get(1).path);
        assertEquals(oldest, gallery.mediaList.get(2).path);

        // Page 0 is the video, and its play control starts the player with that path in filePath.
        gallery.viewPager.getChildAt(0).findViewById(R.id.pagePlay).performClick();
        assertEquals(video.getPath(), next(gallery, HDCamera_PlayActivity.class).filePath);

        // Page 1 is c.jpg. Edit closes the menu and passes the path as the "FilePath" extra.
        gallery.viewPager.setCurrentItem(1);
        gallery.findViewById(R.id.galleryMenu).performClick();
        assertEquals(View.VISIBLE, gallery.menuLayout.getVisibility());
        gallery.findViewById(R.id.menuEdit).performClick();
        assertEquals(View.GONE, gallery.menuLayout.getVisibility());
        assertEquals(middle, shadowOf(gallery).getNextStartedActivity().getStringExtra("FilePath"));

        // Delete removes the file on disk and hides the overlay. Both the list and the pager
        // adapter drop from 3 items to 2.
        gallery.findViewById(R.id.galleryMenu).performClick();
        gallery.findViewById(R.id.menuDelete).performClick();
        assertEquals(View.GONE, gallery.menuOverlay.getVisibility());
        assertFalse(new File(middle).exists());
        assertEquals(2, gallery.mediaList.size());
        assertEquals(2, gallery.viewPager.getAdapter().getCount());
    }

    @Test
    public void galleryBarsToggleAndShareSendsCurrentPage() throws IOException {
        // b.jpg is newer, so it is page 0 and a.jpg is page 1.
        String older = photo("a.jpg", 1000_000L);
        photo("b.jpg", 2000_000L);
        HDCamera_ProGalleryActivity gallery = Robolectric.buildActivity(HDCamera_ProGalleryActivity.class).setup().get();
        // Tapping any page flips one shared bar state. A tap on page 0 hides both bars and a tap
        // on page 1 shows them again.
        gallery.viewPager.getChildAt(0).performClick();
        assertEquals(View.GONE, gallery.topLayout.getVisibility());
        assertEquals(View.GONE, gallery.bottomLayout.getVisibility());
        gallery.viewPager.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, gallery.topLayout.getVisibility());
        assertEquals(View.VISIBLE, gallery.bottomLayout.getVisibility());

        gallery.viewPager.setCurrentItem(1);
        gallery.findViewById(R.id.galleryShare).performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT. Its stream URI
        // uses the package name plus ".provider" as the authority and ends with the file name of
        // the current page.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(gallery.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + new File(older).getName()));
    }

    @Test
    public void playerTapPausesAndResumesSharesOpensElsewhereAndGoesHome() throws IOException {
        // An empty mp4 is enough, because the test checks tap handling and intents, not playback.
        File video = new File(folder(), "v.mp4");
        Files.write(video.toPath(), new byte[0]);
        HDCamera_PlayActivity player = Robolectric.buildActivity(HDCamera_PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HDCamera_PlayActivity.class).putExtra("filePath", video.getPath())).setup().get();
        View playPause = player.findViewById(R.id.ivPlayPause);
        // Each ACTION_DOWN flips the pause state. Taps 1 and 3 pause and show the play icon, and
        // tap 2 resumes and hides it.
        for (int tap = 1; tap <= 3; tap++) {
            long now = SystemClock.uptimeMillis();
            player.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals(tap % 2 == 1, player.isPaused);
            assertEquals(tap % 2 == 1 ? View.VISIBLE : View.GONE, playPause.getVisibility());
        }

        // Unlike the gallery, the player share is checked as the started intent itself: type
        // video/mp4 with a provider URI.
        player.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("video/mp4", share.getType());
        assertEquals(player.getPackageName() + ".provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // Open shows the card first, and openother then starts an ACTION_VIEW intent with type
        // video/mp4.
        player.openButton.performClick();
        assertEquals(View.VISIBLE, player.card.getVisibility());
        player.openother(null);
        Intent view = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        player.homeButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void editorCaptureShowsAndSavesImageJpegThenReenablesDone() throws Exception {
        // The editor gets the 8 by 6 fixture through the "FilePath" extra.
        HDCamera_ImageEditorActivity editor = Robolectric.buildActivity(HDCamera_ImageEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HDCamera_ImageEditorActivity.class).putExtra("FilePath", photo("e.jpg", 1000L))).setup().get();
        File saved = new File(editor.getFilesDir(), "Image.jpeg");
        // Reads the renderer from the GL view's private mRenderer field to confirm that the
        // decoded bitmap is 8 pixels wide.
        assertEquals(8, ((HDCamera_ImageEditorActivity.ImageRenderer) ReflectionHelpers.getField(editor.surfaceView, "mRenderer")).bitmap.getWidth());
        // Done disables itself while the save runs and turns back on when it ends, so until waits
        // for that change before the results are checked.
        editor.doneButton.performClick();
        assertFalse(editor.doneButton.isEnabled());
        until(() -> editor.doneButton.isEnabled());
        // After the save, Image.jpeg in the private files directory is non-empty, imageUri points
        // at it, the preview shows a drawable, and the done text is yellow.
        assertTrue(saved.length() > 0);
        assertEquals(Uri.fromFile(saved), editor.imageUri);
        assertNotNull(editor.previewImage.getDrawable());
        assertEquals(ContextCompat.getColor(editor, R.color.yellow), editor.doneButton.getCurrentTextColor());
    }

    @Test
    public void smartGalleryListsNewestFirstWithBannerPastSixAndOpensTappedImage() throws IOException {
        HDCamera_SecondActivity start = startScreen();
        start.smartgallaryclick(null);
        // The intent is captured before the files exist. The grid is built from it afterwards, so
        // it lists all seven files.
        Intent open = shadowOf(start).getNextStartedActivity();
        // p1 to p7 get times 1e6 to 7e6 ms, so p7 comes first. Seven files is more than six, so
        // the banner shows.
        for (int i = 1; i <= 7; i++) {
            photo("p" + i + ".jpg", i * 1000_000L);
        }
        HDCamera_SelectImageListActivity grid = Robolectric.buildActivity(HDCamera_SelectImageListActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.admobNative_banner).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.nodata).getVisibility());
        String newest = grid.imageFiles.get(0).path;
        assertTrue(newest.endsWith("p7.jpg"));
        // Tapping the first cell opens the editor on that cell's path.
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(grid).getNextStartedActivity();
        assertEquals(HDCamera_ImageEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newest, edit.getStringExtra("FilePath"));
        // Files saved within the same second are equal, either way round.
        ImageItem a = new ImageItem(photo("s1.jpg", 5000L), false), b = new ImageItem(photo("s2.jpg", 5000L), false);
        // FileDateComparator is an inner class, so it needs a grid instance to be built.
        assertEquals(0, grid.new FileDateComparator().compare(a, b));
    }

    @Test
    public void smartGalleryShowsEmptyViewAndNoBannerUpToSixFiles() throws IOException {
        // With no files, the empty view shows and the list is hidden.
        HDCamera_SelectImageListActivity empty = Robolectric.buildActivity(HDCamera_SelectImageListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        // Exactly six files keep the banner hidden. Together with the seven-file test, this sets
        // the banner rule at more than six.
        for (int i = 1; i <= 6; i++) {
            photo("p" + i + ".jpg", i * 1000_000L);
        }
        HDCamera_SelectImageListActivity six = Robolectric.buildActivity(HDCamera_SelectImageListActivity.class).setup().get();
        assertEquals(View.GONE, six.findViewById(R.id.admobNative_banner).getVisibility());
        assertEquals(View.VISIBLE, six.recyclerView.getVisibility());
    }
}
