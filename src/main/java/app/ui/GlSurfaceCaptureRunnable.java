/*
 * Reads the current OpenGL frame of the editor's surface into a bitmap. The pixel read happens on
 * the calling thread, which must own the current EGL context. Showing the bitmap in the preview
 * and writing it to Image.jpeg in the app files directory are posted to the UI thread.
 * activity.imageUri is the shared state: it is set only after a capture has been fully saved.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLException;
import android.util.Log;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ImageEditorActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class GlSurfaceCaptureRunnable implements Runnable {
    public final HDCamera_ImageEditorActivity activity;

    public GlSurfaceCaptureRunnable(HDCamera_ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // eglGetCurrentContext only yields a usable GL object on the thread where the context is
        // current, so this runnable has to be queued onto the GL thread.
        GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();

        int w = activity.surfaceView.getWidth();
        int h = activity.surfaceView.getHeight();
        // Two buffers of w*h ints each; a 1080x1920 surface needs 2,073,600 ints, about 8 MB per
        // array. A zero width or height makes createBitmap throw IllegalArgumentException, which
        // the GLException catch does not take.
        int[] b = new int[w * h];
        int[] bt = new int[w * h];
        IntBuffer ib = IntBuffer.wrap(b);
        ib.position(0);
        Bitmap bitmap;
        try {
            // GL_RGBA with unsigned bytes stores R,G,B,A per pixel. Read as little-endian ints,
            // each pixel is 0xAABBGGRR, with rows starting at the bottom.
            gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

            // Swap red and blue channels and flip the image vertically
            for (int i = 0; i < h; i++) {
                for (int k = 0; k < w; k++) {
                    int pix = b[i * w + k];
                    // Example: pix 0xFF3366CC gives pb 0x33 (blue moved to the low byte), pr
                    // 0x00CC0000 (red moved up). Keeping 0xFF006600 then yields ARGB 0xFFCC6633.
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    // Row i is counted from the bottom, so it goes to row h-i-1; with h=4, row 0
                    // lands in row 3.
                    bt[(h - i - 1) * w + k] = pix1;
                }
            }
            bitmap = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);


        } catch (GLException e) {
            bitmap = null;
            Log.e("#DEBUG", "createBitmapFromGLSurface: " + e.getMessage(), e);

        }

        // A final copy is needed for the anonymous Runnable to capture.
        final Bitmap capturedBitmap = bitmap;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed read leaves the earlier capture, its preview and its file as they were.
                if (capturedBitmap == null) {
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                activity.previewImage.setImageBitmap(capturedBitmap);
                // Each capture overwrites the same file name.
                File imageFile = new File(activity.getFilesDir(), "Image.jpeg");

                if (imageFile.exists()) {
                    imageFile.delete();
                }
                // Cleared before the write, so a failed save cannot leave the URI pointing at a
                // file that was just deleted.
                activity.imageUri = null;
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    // Quality 100 is the highest JPEG setting.
                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    // Set only once the file is written; a failed write leaves it null.
                    activity.imageUri = Uri.fromFile(imageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (activity.imageUri == null) {
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
