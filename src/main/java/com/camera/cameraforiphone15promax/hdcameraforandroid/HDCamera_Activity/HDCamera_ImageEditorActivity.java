/*
 * Decodes the image file named by the intent with a power-of-two sample size, so neither side
 * passes 2048 pixels. The bitmap goes to ImageRenderer, which uploads it as a GLES 2.0 texture and
 * draws it letterboxed inside the surface. The surface redraws only on demand, so frames come from
 * surface creation and size changes. Done captures the surface in one of two ways: from API 24, a
 * PixelCopy request answered on its own HandlerThread, handed with the bitmap to
 * PixelCopyFinishListener; below that, a GlSurfaceCaptureRunnable queued on the GL thread.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.ui.GlSurfaceCaptureRunnable;
import app.ui.PixelCopyFinishListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Image editor: draws the image named by the "FilePath" extra as a texture on a GLSurfaceView.
 * Done captures the surface (PixelCopy from API 24, else a glReadPixels on the GL thread), shows
 * the capture in previewImage and saves it as Image.jpeg.
 */
public class HDCamera_ImageEditorActivity extends AppCompatActivity {
    public GLSurfaceView surfaceView;
    public ImageView previewImage;
    public Uri imageUri;
    public TextView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_image_editor);
        surfaceView = findViewById(R.id.surfaceView);
        previewImage = findViewById(R.id.previewImage);
        doneButton = findViewById(R.id.doneButton);

        // Decoded at most 2048 pixels a side, within every device's GL texture limit.
        String path = getIntent().getStringExtra("FilePath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 5000x3000 photo is still too wide at 1 (5000) and at 2 (2500), then fits as
        // 1250x750 at 4, so inSampleSize is 4. An unreadable file leaves both sizes at -1, so the
        // loop stops at 1 and the second decode returns null.
        while (options.outWidth / options.inSampleSize > 2048 || options.outHeight / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // GLSurfaceView requires this call before setRenderer, and setRenderMode after it.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(new ImageRenderer(BitmapFactory.decodeFile(path, options)));
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    public void capture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // PixelCopyFinishListener re-enables Done and turns it yellow again.
            doneButton.setEnabled(false);
            doneButton.setTextColor(Color.GRAY);
            // Sized to the whole surface, so the capture includes the black bars around the fitted
            // image.
            Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            HandlerThread thread = new HandlerThread("PixelCopier");
            thread.start();
            // The copy's result is delivered on the new thread's looper, not on the main thread.
            PixelCopy.request(surfaceView, bitmap, new PixelCopyFinishListener(this, bitmap, thread), new Handler(thread.getLooper()));
        } else {
            // GL reads work only on the thread where the surface's context is current.
            surfaceView.queueEvent(new GlSurfaceCaptureRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GLSurfaceView needs these calls to start and stop its render thread; a resumed surface
        // may get a new context and a new onSurfaceCreated.
        surfaceView.onResume();
    }

    @Override
    public void onPause() {
        surfaceView.onPause();
        super.onPause();
    }

    /**
     * Draws the bitmap as a texture on a quad, scaled to fit the surface and centred.
     */
    public static class ImageRenderer implements GLSurfaceView.Renderer {
        /**
         * Positions pass through unchanged, so the quad always fills the viewport;
         * onSurfaceChanged does the fitting by sizing the viewport.
         */
        private static final String VERTEX_SHADER = "attribute vec2 aPos; attribute vec2 aTex; varying vec2 vTex;"
                + " void main() { gl_Position = vec4(aPos, 0.0, 1.0); vTex = aTex; }";
        private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D uTex; varying vec2 vTex;"
                + " void main() { gl_FragColor = texture2D(uTex, vTex); }";
        // x, y, u, v per corner; the bitmap's first row is the texture's t = 0.
        private static final float[] QUAD = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

        public final Bitmap bitmap;
        private final FloatBuffer quad;
        private int program;

        public ImageRenderer(Bitmap bitmap) {
            this.bitmap = bitmap;
            // A direct buffer in native byte order, as glVertexAttribPointer needs: 16 floats of 4
            // bytes each.
            quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            quad.put(QUAD).position(0);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs for every new EGL context, so the program and the texture are rebuilt from the
            // kept bitmap after a context is lost.
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
            int[] texture = new int[1];
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            // No mipmaps are made, so the minifying filter must not use them or the texture is
            // incomplete; clamping also lets sizes that are not a power of two sample in GLES 2.0.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // A file that is no image leaves the texture empty and the surface black.
            if (bitmap != null) {
                // The texture stays bound on unit 0, which uTex samples by default.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
        }

        private static int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (bitmap == null) {
                GLES20.glViewport(0, 0, width, height);
                return;
            }
            // Example: a 2048x1536 bitmap on a 1080x1920 surface gives scale = min(0.527, 1.25) =
            // 0.527, so w = 1080 and h = 810, and the viewport starts at y = (1920 - 810) / 2 =
            // 555.
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            GLES20.glViewport((width - w) / 2, (height - h) / 2, w, h);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // glClear ignores the viewport, so the whole surface turns black and only the viewport
            // gets the image.
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(program);
            int pos = GLES20.glGetAttribLocation(program, "aPos");
            int tex = GLES20.glGetAttribLocation(program, "aTex");
            quad.position(0);
            // A stride of 16 bytes is one x, y, u, v vertex; moving to position 2 makes the second
            // pointer read u, v.
            GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(pos);
            quad.position(2);
            GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(tex);
            // The four corners drawn as a strip make two triangles that cover the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}
