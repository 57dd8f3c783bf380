package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ImageEditorActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * On success, shows the copied bitmap and saves it as Image.jpeg in the app files directory.
 * Either way, it then releases the thread and re-enables Done. It runs on the HandlerThread
 * PixelCopy was given, so the views are updated on the UI thread.
 */
public class PixelCopyFinishListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final HDCamera_ImageEditorActivity activity;
    public final Bitmap bitmap;
    public final HandlerThread thread;

    public PixelCopyFinishListener(HDCamera_ImageEditorActivity activity, Bitmap bitmap, HandlerThread thread) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.thread = thread;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // Any other code is only reported in a toast.
        if (copyResult == PixelCopy.SUCCESS) {
            try {
                activity.imageUri = null;
                activity.runOnUiThread(() -> activity.previewImage.setImageBitmap(bitmap));
                // Image.jpeg is shared with GlSurfaceCaptureRunnable, and each capture replaces
                // the previous one.
                File file = new File(activity.getFilesDir(), "Image.jpeg");
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                // imageUri is set only after the write succeeds. On any exception it stays null
                // and the user is told.
                activity.imageUri = Uri.fromFile(file);
            } catch (FileNotFoundException e10) {
                e10.printStackTrace();
            } catch (IOException e11) {
                e11.printStackTrace();
            } catch (Exception e12) {
                Log.e("TAGerror", "onPixelCopyFinished: " + e12);
            }
            if (activity.imageUri == null) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show());
            }
        } else {
            Toast.makeText(activity, "Failed to copyPixels: " + copyResult, Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, so the HandlerThread does not outlive a single copy.
        thread.quitSafely();

        activity.runOnUiThread(() -> {
            activity.doneButton.setEnabled(true);
            activity.doneButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
        });
    }
}
