package com.syneno.livefacefiltersandeditor;

import static testsupport.Robo.forgetFileProviderRoots;
import static testsupport.Robo.jpeg;
import static testsupport.Robo.until;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SelectImageListActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.editor.main.files.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Jobs 23-25: start screen through the crop into the filter editor, saving, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorJobsTest {

    /**
     * Each test has its own folders, but FileProvider's cache and FileUtils.directoryPath keep the
     * first test's.
     */
    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        FileUtils.directoryPath = RuntimeEnvironment.getApplication().getExternalFilesDir("") + File.separator + "icamera";
        // With these granted the start screen asks for nothing, so only the app's own screens start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    /** Runs the crop screen the start screen opened and hands its result back. */
    static Intent throughCrop(StartActivity start, Uri expectedSource) {
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(expectedSource, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(start).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(PhotoFilterEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("iseffect", false));
        return editor;
    }

    @Test
    public void cameraShotGoesThroughCropIntoEditorAndCreationsOpen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(111, camera.requestCode);
        assertEquals("content://" + start.getPackageName() + ".provider/files/temp.jpg",
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());

        File temp = jpeg(new File(start.getFilesDir(), "temp.jpg"), 800, 600);
        shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent editor = throughCrop(start, Uri.fromFile(temp));
        assertArrayEquals(Files.readAllBytes(temp.toPath()),
                Files.readAllBytes(new File(FileUtils.directoryPath, editor.getStringExtra("img")).toPath()));

        // Creations: the smart gallery lists the copy the editor was given.
        start.findViewById(R.id.creation).performClick();
        Intent creations = shadowOf(start).getNextStartedActivity();
        assertEquals(HDCamera_SelectImageListActivity.class.getName(), creations.getComponent().getClassName());
        HDCamera_SelectImageListActivity list = Robolectric.buildActivity(HDCamera_SelectImageListActivity.class, creations).setup().get();
        assertEquals(new File(FileUtils.directoryPath, editor.getStringExtra("img")).getPath(), list.imageFiles.get(0).path);
    }

    @Test
    public void pickedImageGoesThroughCropIntoEditor() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(100, pick.requestCode);

        File picked = jpeg(new File(start.getCacheDir(), "picked.jpg"), 640, 480);
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Glide loads the file off the main thread before the crop starts.
        until(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        throughCrop(start, Uri.fromFile(picked));
    }

    @Test
    public void exifRotationLeavesTheScaledImageUnrotated() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        File temp = jpeg(new File(start.getFilesDir(), "temp.jpg"), 1000, 500);
        ExifInterface exif = new ExifInterface(temp.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        start.onActivityResult(111, Activity.RESULT_OK, null);
        // The rotated copy is dropped: the kept bitmap is scaled to width 500 only, and the crop
        // reads the original file.
        assertEquals(500, start.resizedBitmap.getWidth());
        assertEquals(250, start.resizedBitmap.getHeight());
        throughCrop(start, Uri.fromFile(temp));
    }

    @Test
    public void cropErrorAndNonFileResultShowToasts() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.startCrop(Uri.fromFile(new File(start.getCacheDir(), "missing.jpg")));
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(UCrop.RESULT_ERROR, shadowOf(cropActivity).getResultCode());
        shadowOf(start).receiveResult(crop.intent, UCrop.RESULT_ERROR, shadowOf(cropActivity).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jpg"));

        start.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse("content://media/external/images/1")));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // No editor opens: the crop screen is still the last one started.
        assertEquals(UCropActivity.class.getName(), shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterEditorSavesIntoShareScreen() throws Exception {
        jpeg(new File(FileUtils.directoryPath, "image1.png"), 320, 240);
        PhotoFilterEditorActivity editor = Robolectric.buildActivity(PhotoFilterEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoFilterEditorActivity.class)
                        .putExtra("img", "image1.png").putExtra("iseffect", true)).setup().get();
        ViewGroup row = editor.findViewById(R.id.filterRow);
        row.getChildAt(2).performClick(); // Sepia
        ((ViewGroup) row.getParent()).getChildAt(2).performClick(); // Save

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(MyPhotoShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("FinalURI"));
        assertEquals(new File(FileUtils.directoryPath), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertTrue(editor.isFinishing());
    }

    static MyPhotoShareActivity shareScreen() throws IOException {
        File saved = jpeg(new File(FileUtils.directoryPath, "filter1.jpg"), 64, 64);
        return Robolectric.buildActivity(MyPhotoShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPhotoShareActivity.class)
                        .putExtra("FinalURI", saved.getPath())).setup().get();
    }

    @Test
    public void shareScreenSharesOpensCreationsAndGoesHome() throws Exception {
        MyPhotoShareActivity share = shareScreen();
        share.findViewById(R.id.whatsappshare).performClick();
        Intent toApp = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toApp.getAction());
        assertEquals("com.whatsapp", toApp.getPackage());
        Uri stream = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());

        share.findViewById(R.id.othershare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btn_creation).performClick();
        assertEquals(HDCamera_SelectImageListActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.img_home).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareToAppNotInstalledShowsToast() throws Exception {
        MyPhotoShareActivity share = shareScreen();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.instashare).performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(share).peekNextStartedActivity() == null);
    }
}
