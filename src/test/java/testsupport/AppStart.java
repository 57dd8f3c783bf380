/*
 * Walks the app from the splash screen toward the home screen under Robolectric and prints each
 * screen's class name. It first makes sure the remote config url property is set, so the splash
 * screen reads it when built. It then advances looper time step by step and builds each activity
 * the current one starts.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches HDCamera_SplashActivity under Robolectric and prints each
 * screen it reaches. The remote config comes from firebase.database.url, or, when that is not
 * given, from stubs/firebase/hdcamera.json served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("firebase.database.url", "");
        // A missing property and a blank one both take the local server path.
        if (url.isEmpty()) {
            String sample = new String(Files.readAllBytes(Paths.get("stubs/firebase/hdcamera.json")), StandardCharsets.UTF_8);
            System.setProperty("firebase.database.url", new LocalServer().firebase(sample).url());
        }
        Activity screen = Robolectric.buildActivity(HDCamera_SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // At most 100 rounds of 100 ms looper time plus 20 ms real sleep, about 10 s of looper
        // time; the real sleep gives network threads time to post back to the main looper.
        for (int i = 0; i < 100 && !(screen instanceof HDCamera_HomeActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Builds whatever activity the intent names, so any chain of screens is followed;
                // the previous screen is left as it is.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
            }
        }
    }
}
