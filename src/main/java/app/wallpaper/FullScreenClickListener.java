/*
 * Routes the full-screen view's buttons by view id. Set takes the bitmap the image view currently
 * shows and passes it to the activity's apply dialog; share and save run only when canWrite
 * reports access, otherwise a permission request is left for the activity to answer.
 */
package app.wallpaper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

/**
 * Buttons of the full-screen view: set opens the lock / home / both choice for the shown bitmap;
 * share and save first ask for storage write access where the system still needs it (below
 * Android 10), with request codes 300 and 100 that the activity resumes from.
 */
public class FullScreenClickListener implements View.OnClickListener {
    public final Wallpaper_FullScreenActivity activity;

    public FullScreenClickListener(Wallpaper_FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.set_tv) {
            try {
                // Nothing is shown yet while the drawable is missing or not a bitmap.
                Bitmap shown = ((BitmapDrawable) activity.fullscreenImage.getDrawable()).getBitmap();
                activity.showApplyDialog(activity, shown);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.share_rl) {
            if (canWrite(300)) {
                activity.shareWallpaper();
            }
        } else if (id == R.id.save_tv) {
            if (canWrite(100)) {
                activity.saveWallpaper();
            }
        }
    }

    public boolean canWrite(int requestCode) {
        // From API 29 (Q) the legacy storage permission is not checked at all; below that it must
        // already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request only shows the prompt; returning false keeps the action from running now,
        // and the code tells the activity's result handler which action was asked for.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
