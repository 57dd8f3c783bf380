/*
 * Decodes one file into a bitmap and previews it through a ColorMatrixColorFilter set on the
 * ImageView. On save it redraws the untouched source bitmap through whatever filter the preview
 * currently holds, so the preview is the only record of the chosen filter. Each click handler
 * builds a fresh matrix and replaces the previous filter instead of stacking on it.
 */
package com.syneno.livefacefiltersandeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.editor.main.files.FileUtils;
import app.text.common.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Filter editor. Shows the image named by the "img" extra from FileUtils.directoryPath through a
 * colour filter, saves the filtered image into the same folder and opens MyPhotoShareActivity with
 * the saved file's path as "FinalURI".
 */
public class PhotoFilterEditorActivity extends Activity {

    public ImageView filterImage;
    public Bitmap sourceBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_filter_editor);
        filterImage = findViewById(R.id.filterImage);
        // The source is decoded once and never changed; filters only alter how it is drawn.
        sourceBitmap = BitmapFactory.decodeFile(new File(FileUtils.directoryPath, getIntent().getStringExtra("img")).getPath());
        filterImage.setImageBitmap(sourceBitmap);
        // An identity matrix leaves every colour as it is, so the screen starts unfiltered.
        applyFilter(new ColorMatrix());
    }

    /** Shows the image through the colour matrix; the save draws through the same filter. */
    public void applyFilter(ColorMatrix matrix) {
        filterImage.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public void noneclick(View view) {
        applyFilter(new ColorMatrix());
    }

    public void grayclick(View view) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, giving a grey image.
        matrix.setSaturation(0);
        applyFilter(matrix);
    }

    public void sepiaclick(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.95f, 0.82f, 1f);
        // postConcat applies the tint after the greying, so a grey of 200 becomes R 200, G 190, B
        // 164 (200 times 1, 0.95 and 0.82), with alpha kept.
        matrix.postConcat(tint);
        applyFilter(matrix);
    }

    /** Saves the image through the preview's filter as a new JPEG and hands its path to the share screen. */
    public void saveclick(View view) {
        Bitmap filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Reusing the view's filter keeps the saved pixels equal to the preview, and the full-size
        // source is drawn rather than the scaled view.
        paint.setColorFilter(filterImage.getColorFilter());
        new Canvas(filteredBitmap).drawBitmap(sourceBitmap, 0, 0, paint);
        // The millisecond clock in the name keeps each save a new file in the source's folder.
        File file = new File(FileUtils.directoryPath, PathUtils.createBuilder("filter")
                .append(System.currentTimeMillis())
                .append(".jpg")
                .toString());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100, so the alpha channel of the ARGB bitmap is not stored;
            // try-with-resources closes the stream even when writing fails.
            filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write failure the message is shown and the screen stays open with nothing
            // started.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent share = new Intent(this, MyPhotoShareActivity.class);
        share.putExtra("FinalURI", file.getAbsolutePath());
        startActivity(share);
        // RESULT_OK tells a caller that started this screen for a result that a file was saved.
        setResult(RESULT_OK);
        finish();
    }
}
