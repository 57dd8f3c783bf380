/*
 * Serves as the home screen: it requests runtime permissions, shows a native ad, and opens the
 * camera, editor or creations flows behind interstitial ads. Images come back through
 * onActivityResult. Request 111 reads temp.jpg from internal storage and request 100 resolves a
 * picked Uri, and both then call startCrop to launch UCrop. startCrop stores a timestamped
 * outputFileName that copyAndOpenEditor uses when the crop result arrives, so a crop must start
 * before its result is handled. copyAndOpenEditor copies the cropped file into
 * FileUtils.directoryPath under that name, broadcasts media scans and opens
 * PhotoFilterEditorActivity with request code 2.
 */
package com.syneno.livefacefiltersandeditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.yalantis.ucrop.UCrop;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.editor.main.CameraCallback;
import app.editor.main.CreationCallback;
import app.editor.main.EditorCallback;
import app.editor.main.files.FileUtils;
import app.text.common.util.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class StartActivity extends AppCompatActivity {

    public ImageView cameraButton, editorButton, creationButton;
    /**
     * Application singleton taken in onCreate; the image paths only check that it is non-null
     * before cropping.
     */
    public WallpaperApp app;
    public Bitmap resizedBitmap;
    public long savedTime;
    public Date startTime,createdDate;
    public String outputFileName;
    /**
     * Shared by the result branches and the Glide callback; holds the file last chosen for
     * cropping.
     */
    public File imageFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Stays 0 unless EXIF reports a 90, 180 or 270 degree orientation, and also stays 0
            // when reading EXIF fails.
            int rotate = 0;
            if (requestCode == 111) {
                // Starts as the internal files directory and is replaced by temp.jpg if the
                // listing contains it; otherwise it stays the directory itself.
                imageFile = new File(getFilesDir().toString());
                for (File temp : imageFile.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        imageFile = temp;
                        break;
                    }
                }
                try {
                    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotate = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotate = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotate = 270;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    Matrix m;
                    resizedBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    int max = 500;
                    // Height scales by the same factor that maps width to 500, keeping the aspect
                    // ratio. A 2000x1500 photo gives 500/2000 = 0.25 and nh = 375, while a 400x300
                    // one gives 1.25 and is enlarged to 500x375. decodeFile returns null for an
                    // undecodable file, and the resulting exception falls to the catch below.
                    int nh = (int) (resizedBitmap.getHeight() * (max / (double) resizedBitmap.getWidth()));
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, max, nh, true);
                    m = new Matrix();
                    m.postRotate(rotate);
                    // The rotated copy is created but not kept
                    Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), m, true);
                    // Throws if the application instance is missing; the catch turns that into a
                    // stack trace and no crop starts.
                    Objects.requireNonNull(app);
                    // UCrop reads the original file from disk, not the scaled bitmap.
                    startCrop(Uri.fromFile(imageFile));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 100) {
                try {
                    // Turns the picked content Uri into a File through FileUtils; a null data
                    // intent throws here and is caught below.
                    imageFile = FileUtils.getPath(StartActivity.this, data.getData());

                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(imageFile)
                            .into(new SimpleTarget<Bitmap>(500, 500) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Objects.requireNonNull(app);
                                    startCrop(Uri.fromFile(imageFile));
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                } 
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // A null output leads only to a "Crop" toast.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    String msg = "Error";
                    // startCrop always passes a Uri.fromFile destination, so the file branch is
                    // the expected one; any other scheme gets the generic "Error" toast.
                    if (resultUri.getScheme().equals("file")) {

                        try {
                            copyAndOpenEditor(resultUri);
                        } catch (Exception e) {
                            // The exception's message replaces "Error" as the toast text.
                            msg = e.getMessage();
                            Toast.makeText(StartActivity.this, msg, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(StartActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(StartActivity.this, "Crop", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 2) {
                // Return from the editor started by copyAndOpenEditor; it is only logged.
                Log.w("msg", "requestCode 2");
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Crop failures arrive with this result code rather than RESULT_OK, so they are
            // handled outside the request-code branches.
            final Throwable cropError = UCrop.getError(data);
            String msg = "Error";
            if (cropError != null) {
                msg = cropError.getMessage();

            }
            Toast.makeText(StartActivity.this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void startCrop(Uri uri) {
        // Fixed name in the cache dir, so each crop overwrites the last result; copyAndOpenEditor
        // gives the kept copy a unique name.
        String destinationFileName = "SampleCropImage.png";
        File directory = new File(FileUtils.directoryPath);
        if (!directory.exists()) {
            // Created here so the later copy has a parent directory to write into.
            directory.mkdirs();

        }
        // Chosen at crop start and read by copyAndOpenEditor when the crop result arrives; each
        // new crop replaces it.
        outputFileName = PathUtils.createBuilder("image")
                .append(Calendar.getInstance().getTimeInMillis())
                .append(".png")
                .toString();
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName))).start(this);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance().showBackInterstitial(this, result -> super.onBackPressed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_start);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        app = WallpaperApp.instance;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permissions are requested only when storage read or camera access is missing.
            if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of five checks
                // equals GRANTED only when all five are granted; one denial gives -1 and triggers
                // the request. From TIRAMISU on, the first entry is READ_MEDIA_IMAGES instead of
                // WRITE_EXTERNAL_STORAGE.
                if ((ContextCompat.checkSelfPermission(StartActivity.this, PERMISSIONS[0])
                        + ContextCompat.checkSelfPermission(StartActivity.this, PERMISSIONS[1])
                        + ContextCompat.checkSelfPermission(StartActivity.this, PERMISSIONS[2])
                        + ContextCompat.checkSelfPermission(StartActivity.this, PERMISSIONS[3])
                        + ContextCompat.checkSelfPermission(StartActivity.this, PERMISSIONS[4])) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(StartActivity.this, PERMISSIONS, 111);
            }
        }

        // Runs on every create, independent of the checks above.
        WallpaperApp.requestStoragePermission(this);
        startTime = new Date();

        FrameLayout nativeBanner = findViewById(R.id.admobNative_banner);
        AdManager.getInstance().showNativeBanner(this, nativeBanner);

        cameraButton = findViewById(R.id.camera);
        editorButton = findViewById(R.id.editor);
        creationButton = findViewById(R.id.creation);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button goes through an interstitial whose callback object receives this
                // activity; the callback decides which screen opens.
                AdManager.getInstance().showInterstitial(StartActivity.this, new CameraCallback(StartActivity.this));
            }
        });

        editorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance().showInterstitial(StartActivity.this, new EditorCallback(StartActivity.this));
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance().showInterstitial(StartActivity.this, new CreationCallback(StartActivity.this));
            }
        });

    }

    public final void copyAndOpenEditor(Uri res) throws IOException {
        // Placed in the shared output directory under the name set by startCrop, so startCrop must
        // have run in this instance first.
        File file = new File(FileUtils.directoryPath, outputFileName);
        if (file.exists())
            file.delete();
            
        // res.getPath() works as a file path here because the caller passes only file-scheme Uris.
        try (FileInputStream inStream = new FileInputStream(new File(res.getPath()));
             FileOutputStream outStream = new FileOutputStream(file)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies from position 0 up to the source size. Both streams close when the try block
            // ends, even on failure, and an IOException passes to the caller.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The first scan targets the internal files directory and the second the copied file
        // itself.
        intent.setData(Uri.parse(PathUtils.createBuilder("file://").append(getFilesDir()).toString()));
        sendBroadcast(intent);
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));

        Intent editor = new Intent(StartActivity.this, PhotoFilterEditorActivity.class);
        // Only the file name is passed, not its directory; the result returns with request code 2.
        editor.putExtra("img", outputFileName);
        editor.putExtra("iseffect", true);
        startActivityForResult(editor, 2);
    }


}
