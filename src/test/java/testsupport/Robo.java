/*
 * Static helpers for the Robolectric tests. until polls the main looper while work on other
 * threads finishes. next follows the last started intent into a built activity. startScreen seeds
 * the config prefs and then opens the start screen. The remaining helpers reset FileProvider's
 * roots and write JPEG files.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.WallpaperApp;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Steps the tests share: waiting for background work, following a screen change, test images.
 */
public final class Robo {

    /** Runs the main looper until done holds; fails if it doesn't within about 5 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of idle plus 20 ms of real sleep, about 5 s, giving background threads
        // time to post to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop, so a timeout fails as an assertion.
        assertTrue(done.getAsBoolean());
    }

    /** Builds the screen the given one started last, which must be of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the intent is null and getComponent throws before the class
        // check.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Stores a config that shows every feature button and opens the start screen. */
    public static HDCamera_SecondActivity startScreen() {
        // commit writes synchronously, so the screen finds the config when setup creates it.
        WallpaperApp.instance.prefs.edit().putString("allads_details", "{\"app_version\":\"1.0.8\",\"advancestatus\":\"1\"}").commit();
        return Robolectric.buildActivity(HDCamera_SecondActivity.class).setup().get();
    }

    /** FileProvider keeps the first test's folders in a static cache; each test has its own. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider; getDeclaredField throws if it is
        // absent.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a black JPEG of the given size. */
    public static File jpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // A new TYPE_INT_RGB image is all zeros, hence black; the parent folders are made first so
        // the write has a folder to go into.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
