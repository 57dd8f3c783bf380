/*
 * Runs the photo flow under Robolectric, starting from the start screen. A camera shot or a picked
 * image goes to the uCrop screen, which is built in-process from the recorded intent, and the
 * start screen turns the crop's result into a filter editor launch. The editor's Save opens a
 * share screen, whose buttons are checked through the intents they start. setUp points
 * FileProvider and FileUtils at this test's own folders and grants the permissions. throughCrop is
 * the shared step that checks the crop request, runs the crop and returns the editor intent.
 */
package com.syneno.livefacefiltersandeditor;

import static testsupport.Robo.forgetFileProviderRoots;
import static testsupport.Robo.jpeg;
import static testsupport.Robo.next;
import static testsupport.Robo.until;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import java.nio.file.Files;

/** The start screen through the crop into the filter editor, saving, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /**
     * Each test has its own folders, but FileProvider's cache and FileUtils.directoryPath keep the
     * first test's.
     */
    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's static cache of path roots, which would otherwise still point at
        // an earlier test's folders.
        forgetFileProviderRoots();
        // directoryPath is static; it is reset to this run's external files dir plus icamera so
        // copies land where the asserts look.
        FileUtils.directoryPath = RuntimeEnvironment.getApplication().getExternalFilesDir("") + File.separator + "icamera";
        // With these granted the start screen asks for nothing, so only the app's own screens start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    /** Runs the crop screen the start screen opened and hands its result back; returns the editor's intent. */
    static Intent throughCrop(StartActivity start, Uri expectedSource) {
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        // The crop is started for a result with uCrop's own request code, and its input must be
        // the expected file.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(expectedSource, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Building UCropActivity with the recorded intent runs the crop during setup; its result
        // code and intent are then read from the shadow.
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Delivers the crop result as if the crop screen had finished, which is the point where
        // the start screen opens the editor.
        shadowOf(start).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(PhotoFilterEditorActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    /** As the program joins them: camera shot, crop, filter editor, share screen. */
    @Test
    public void cameraShotGoesThroughCropAndFilterEditorIntoShareScreen() throws Exception {
        // The shot goes through the crop; the editor gets a copy in the creations folder.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 111 is also the code the Exif test passes to onActivityResult directly to take this
        // camera path.
        assertEquals(111, camera.requestCode);
        // EXTRA_OUTPUT is a FileProvider content uri under the package's .provider authority,
        // naming files/temp.jpg.
        assertEquals("content://" + start.getPackageName() + ".provider/files/temp.jpg",
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());

        // Writes an 800x600 JPEG into the files dir at the path the output uri names, as a camera
        // app would.
        File temp = jpeg(new File(start.getFilesDir(), "temp.jpg"), 800, 600);
        // The data is null: the start screen reads the file it named in EXTRA_OUTPUT, not the
        // result intent.
        shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent editorIntent = throughCrop(start, Uri.fromFile(temp));
        // The editor's img extra is a file name relative to FileUtils.directoryPath.
        File copy = new File(FileUtils.directoryPath, editorIntent.getStringExtra("img"));
        // The editor's copy holds exactly the bytes of the shot.
        assertArrayEquals(Files.readAllBytes(temp.toPath()), Files.readAllBytes(copy.toPath()));

        // Creations: the smart gallery lists the copy the editor was given.
        start.findViewById(R.id.creation).performClick();
        // The gallery's first entry is that copy.
        assertEquals(copy.getPath(), next(start, HDCamera_SelectImageListActivity.class).imageFiles.get(0).path);

        // Gray puts the gray matrix on the preview, Save opens the share screen with a new
        // file in the same folder. (Robolectric's legacy graphics ignore a paint's colour filter,
        // so the saved pixels can't show the filter; only the preview's matrix is checked.)
        PhotoFilterEditorActivity editor = Robolectric.buildActivity(PhotoFilterEditorActivity.class, editorIntent).setup().get();
        // Views are reached by index from the preview's parent: child 1 holds the filter buttons
        // and child 2 is Save.
        ViewGroup screen = (ViewGroup) editor.filterImage.getParent();
        ((ViewGroup) screen.getChildAt(1)).getChildAt(1).performClick(); // Gray
        ColorMatrix gray = new ColorMatrix();
        gray.setSaturation(0);
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) editor.filterImage.getColorFilter()).getColorMatrix(shown);
        // setSaturation(0) builds the gray matrix, and the tolerance is zero, so the preview must
        // carry exactly that matrix.
        assertArrayEquals(gray.getArray(), shown.getArray(), 0f);
        screen.getChildAt(2).performClick(); // Save
        // Save finishes the editor as it opens the share screen.
        assertTrue(editor.isFinishing());
        MyPhotoShareActivity share = next(editor, MyPhotoShareActivity.class);
        // finalUriString holds a plain file path here.
        File saved = new File(share.finalUriString);
        // The saved image sits in the same folder as the copy and is not empty.
        assertEquals(copy.getParentFile(), saved.getParentFile());
        assertTrue(saved.length() > 0);

        // Share to an app and to any app, creations, an app not installed, home.
        share.findViewById(R.id.whatsappshare).performClick();
        Intent toApp = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toApp.getAction());
        // The targeted share names that app's package directly.
        assertEquals("com.whatsapp", toApp.getPackage());
        Uri stream = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a FileProvider uri under the app's own authority.
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());

        share.findViewById(R.id.othershare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent with the same stream uri.
        assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btn_creation).performClick();
        assertEquals(HDCamera_SelectImageListActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as for an app that is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Cleared so that the null peek below shows this click started nothing.
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.instashare).performClick();
        // The screen catches the failed start and shows a toast instead.
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).peekNextStartedActivity());

        share.findViewById(R.id.img_home).performClick();
        assertTrue(share.isFinishing());
    }

    /** A picked image comes as a content uri without a _data column; its copy goes to the crop. */
    @Test
    public void pickedImageGoesThroughCropIntoEditor() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick uses request code 100, unlike the camera's 111.
        assertEquals(100, pick.requestCode);

        File picked = jpeg(new File(start.getCacheDir(), "picked.jpg"), 640, 480);
        Uri content = FileProvider.getUriForFile(start, start.getPackageName() + ".provider", picked);
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
        // Glide loads the file off the main thread before the crop starts.
        until(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        // The start screen copies the picked image under this fixed name in its cache dir and
        // starts the crop on that copy.
        File copy = new File(start.getCacheDir(), "picked_image.jpg");
        throughCrop(start, Uri.fromFile(copy));
        // The copy is byte-identical to the picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /**
     * The Exif branch: the orientation is read and a rotated copy made, but that copy is dropped:
     * the kept bitmap is only scaled to width 500, and the crop reads the original file.
     */
    @Test
    public void exifRotationIsReadButTheCropUsesTheOriginalFile() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        File temp = jpeg(new File(start.getFilesDir(), "temp.jpg"), 1000, 500);
        ExifInterface exif = new ExifInterface(temp.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Called directly with the camera code; temp.jpg in the files dir is the file the camera
        // path reads.
        start.onActivityResult(111, Activity.RESULT_OK, null);
        // 1000x500 scaled to width 500 gives 500x250, keeping the 2:1 shape; had the 90° rotation
        // been kept, the result would be 500x1000.
        assertEquals(500, start.resizedBitmap.getWidth());
        assertEquals(250, start.resizedBitmap.getHeight());
        // The crop still starts on temp.jpg itself.
        throughCrop(start, Uri.fromFile(temp));
    }

    @Test
    public void cropErrorAndNonFileResultShowToasts() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Starts a crop on a file that does not exist.
        start.startCrop(Uri.fromFile(new File(start.getCacheDir(), "missing.jpg")));
        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // uCrop cannot load it and finishes with RESULT_ERROR during setup.
        assertEquals(UCrop.RESULT_ERROR, shadowOf(cropActivity).getResultCode());
        shadowOf(start).receiveResult(crop.intent, UCrop.RESULT_ERROR, shadowOf(cropActivity).getResultIntent());
        // The error toast includes the file name of the missing path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jpg"));

        // RESULT_OK whose output is a content uri, not a file uri, is reported as Error.
        start.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse("content://media/external/images/1")));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // No editor opens: the crop screen is still the last one started.
        assertEquals(UCropActivity.class.getName(), shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
    }
}
