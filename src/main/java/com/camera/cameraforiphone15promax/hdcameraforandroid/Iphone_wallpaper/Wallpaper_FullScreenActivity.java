/*
 * Shows one wallpaper full screen and lets the user save, share or set it. onCreate reads the name
 * and path extras and picks a source in order: a copy already under Downloads/IphoneWallpaper,
 * then the passed path if that file is at least 30 KB, then the server through loadImage. Saving,
 * and sharing when no usable local file exists, work from the bitmap now shown in fullscreenImage.
 * That disk and MediaStore work runs on a new thread, and UI changes are posted back to the main
 * thread. The set, share and save buttons share one FullScreenClickListener, and the permission
 * callback re-runs save or share once access is granted.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.AdManager;
import app.download.DownloadHelper;
import app.download.SaveErrorRunnable;
import app.download.SaveSuccessRunnable;
import app.wallpaper.BothListener;
import app.wallpaper.FullScreenClickListener;
import app.wallpaper.HomeListener;
import app.wallpaper.LockListener;
import app.wallpaper.RefreshListener;
import app.wallpaper.ServerConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import ui.progress.ProgressDialogController;

import java.io.File;
import java.io.FileOutputStream;

public class Wallpaper_FullScreenActivity extends Activity {

    /**
     * saveWallpaper and shareWallpaper read their bitmap from this view's drawable, so they depend
     * on a load having finished.
     */
    public ImageView fullscreenImage;
    /**
     * Set to this activity in onCreate before any load starts; loadImage uses it for the progress
     * dialog, Glide and the error toast.
     */
    public Context context;
    /**
     * Both come from intent extras; imagePath is reset to empty when its file is missing,
     * unreadable or under 30 KB, and an empty path then means no usable local file.
     */
    public String imageName = "", imagePath = "";
    public SwipeRefreshLayout refreshLayout;
    public ImageView setButton, shareButton, saveButton;
    /**
     * Built in onCreate with this activity; it supplies the save folder name and the callbacks
     * that run after saving.
     */
    public DownloadHelper helper;
    /**
     * Made visible only by a successful server load in loadImage.
     */
    public LinearLayout optionsLayout;

    /**
     * Takes the displayed bitmap, then writes it as JPEG on a worker thread while a progress
     * dialog is shown; the dialog is dismissed after either outcome.
     */
    public void saveWallpaper() {
        try {
            if (fullscreenImage != null) {
                // A drawable that is not a BitmapDrawable throws ClassCastException, and an empty
                // image view throws NullPointerException; the outer catch swallows both, so
                // nothing is saved and no dialog appears.
                final Bitmap shown = ((BitmapDrawable) fullscreenImage.getDrawable()).getBitmap();
                if (shown != null) {
                    final ProgressDialogController progress = new ProgressDialogController(this);
                    progress.show();
                    progress.setTitle("Downloading Wallpaper");
                    progress.setMessage("Please Wait...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The folder name comes from the helper's settings and sits under the
                            // public Downloads directory; mkdirs does nothing if the folder
                            // already exists.
                            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), helper.settings.getFolderName());
                            folder.mkdirs();
                            // For imageName "sky" the file is Wallpaper_sky.jpg, the same naming
                            // that isSavedLocally checks.
                            File file = new File(folder, "Wallpaper_" + imageName + ".jpg");
                            // Replace any earlier copy of this wallpaper
                            if (file.exists()) {
                                file.delete();
                            }
                            // try-with-resources closes the stream on both paths; the success or
                            // error runnable is posted to the UI thread of helper.context, which
                            // must be an Activity for the cast to hold.
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                // Quality 99 of 100 keeps nearly full detail at the cost of a
                                // larger file.
                                shown.compress(Bitmap.CompressFormat.JPEG, 99, stream);
                                stream.flush();
                                ((Activity) helper.context).runOnUiThread(new SaveSuccessRunnable(helper, file));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ((Activity) helper.context).runOnUiThread(new SaveErrorRunnable(helper));
                            }
                            // Posted separately, so the dialog closes whichever of the two
                            // runnables above was posted.
                            Wallpaper_FullScreenActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progress.dismiss();
                                }
                            });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity object, before onCreate has found any views; this one instance is
     * attached to the set, share and save buttons at the end of onCreate.
     */
    @SuppressLint("WrongConstant")
    public View.OnClickListener clickListener = new FullScreenClickListener(Wallpaper_FullScreenActivity.this);

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hdcamera_full_screen_view);
        FrameLayout bannerContainer = findViewById(R.id.admobBanner);
        AdManager.getInstance().showBanner(this,bannerContainer);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must be assigned before the load below, because loadImage uses context.
        context = this;
        helper = new DownloadHelper(Wallpaper_FullScreenActivity.this);
        optionsLayout = findViewById(R.id.options_rl);
        shareButton = findViewById(R.id.share_rl);
        setButton = findViewById(R.id.set_tv);
        saveButton = findViewById(R.id.save_tv);
        fullscreenImage = findViewById(R.id.imgFullscreen);
        imageName = getIntent().getStringExtra("image_name");
        imagePath = getIntent().getStringExtra("image_path");
        try {

            // Integer division in KB: a 30,719-byte file gives 29 and is dropped, while 30,720
            // bytes gives 30 and is kept. A missing file has length 0 and is dropped. A null path
            // makes the File constructor throw NullPointerException, which is caught below.
            if (new File(imagePath).length() / 1024 < 30) {
                imagePath = "";
            }

        } catch (Exception e) {
            imagePath = "";
        }

        // Without a name no source can be chosen, so only the error toast is shown.
        if (imageName != null) {
            // This call also shows or hides the save button, which is why saveButton has to be
            // found before this point.
            if (isSavedLocally()) {
                File appImageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper");
                appImageFolder.mkdirs();
                File appImageFile = new File(appImageFolder, "Wallpaper_" + imageName + ".jpg");
                // A previously saved copy takes priority over both the passed path and the server.
                Glide.with(Wallpaper_FullScreenActivity.this).load(appImageFile.getAbsoluteFile()).into(fullscreenImage);
            } else if (imagePath.length() > 0) {
                // Glide loads the local path directly; on this path and the one above, no progress
                // dialog appears and optionsLayout is not changed.
                Glide.with(Wallpaper_FullScreenActivity.this).load(imagePath).into(fullscreenImage);
            } else {
                loadImage(imageName);
            }
        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
        }

        refreshLayout = findViewById(R.id.swipeToRefresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        setButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    /**
     * Checks for Downloads/IphoneWallpaper/Wallpaper_<name>.jpg. As a side effect it hides the
     * save button when the file exists and shows it otherwise. With a null name it returns false
     * and leaves the button alone.
     */
    public boolean isSavedLocally() {
        if (imageName != null) {
            File appImageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneWallpaper");
            // Creates the folder even though this method only checks for the file.
            appImageFolder.mkdirs();
            File appImageFile = new File(appImageFolder, "Wallpaper_" + imageName + ".jpg");
            if (appImageFile.exists()) {
                saveButton.setVisibility(View.GONE);
                return true;
            }
            saveButton.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Fetches the wallpaper by name from the server into fullscreenImage while a progress dialog
     * is shown.
     */
    public final void loadImage(String imageName) {
        ProgressDialogController progress = new ProgressDialogController(context);
        progress.show();
        // For imageName "sky.jpg" this requests baseUrl followed by "/wallpapers/sky.jpg".
        String loadingURL = ServerConfig.baseUrl + "/wallpapers/" + imageName;
        // Both callbacks return false, so Glide still handles the result itself: it sets the image
        // on success and applies its own failure handling on error.
        Glide.with(context).load(loadingURL).listener(new RequestListener<Drawable>() {
            @Override
            @SuppressLint("WrongConstant")
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.dismiss();
                // The save, share and set controls become visible only once the image is actually
                // shown.
                optionsLayout.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            @SuppressLint("WrongConstant")
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.dismiss();
                // The raw exception text is shown to the user.
                Toast.makeText(context, glideException.toString(), Toast.LENGTH_LONG).show();
                return false;
            }
        }).into(fullscreenImage);
    }

    /**
     * With no usable local file, the shown bitmap is inserted into MediaStore and the resulting
     * content URI is shared. Otherwise the local file is shared through the app's FileProvider.
     */
    public void shareWallpaper() {
        try {
            // An empty path means onCreate found no usable local file; a path whose file has since
            // disappeared takes the same route.
            if (imagePath.length() <= 0 || !new File(imagePath).exists()) {
                final Bitmap shown = ((BitmapDrawable) fullscreenImage.getDrawable()).getBitmap();
                if (shown != null) {
                    final ProgressDialogController progress = new ProgressDialogController(Wallpaper_FullScreenActivity.this);
                    progress.show();
                    progress.setTitle("Share wallpaper");
                    progress.setMessage("Please Wait...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Stores the bitmap in the shared image collection under the title
                                // "Title", so that a content URI exists to share.
                                String path = MediaStore.Images.Media.insertImage(Wallpaper_FullScreenActivity.this.getContentResolver(), shown, "Title", null);
                                // Parsing a null path throws, which sends control to the catch
                                // below.
                                final Uri uri = Uri.parse(path);
                                Wallpaper_FullScreenActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent share = new Intent("android.intent.action.SEND");
                                        share.setType("image/jpeg");
                                        share.putExtra("android.intent.extra.STREAM", uri);
                                        Wallpaper_FullScreenActivity.this.startActivity(Intent.createChooser(share, "Select"));
                                        // The dialog is dismissed only after the chooser has
                                        // started, on the UI thread.
                                        progress.dismiss();
                                    }
                                });
                            } catch (Exception unused) {
                                // insertImage gives no path when the image can't be stored.
                                Wallpaper_FullScreenActivity.this.runOnUiThread(() -> {
                                    progress.dismiss();
                                    Toast.makeText(Wallpaper_FullScreenActivity.this, "Wallpaper could not be shared", Toast.LENGTH_SHORT).show();
                                });
                            }
                        }
                    }).start();
                }
            } else if (BitmapFactory.decodeFile(imagePath) != null) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/jpeg");
                // The authority is the package name plus ".provider"; FileProvider throws
                // IllegalArgumentException if no matching provider covers this path, and the outer
                // catch swallows it.
                share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath)));
                // Lets the receiving app read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Select"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Offers lock screen, home screen or both; each listener receives this activity, the bitmap
     * and the dialog.
     */
    public final void showApplyDialog(Context context, Bitmap bitmap) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.hdcamera_apply_dialog);
        dialog.setTitle("Set as...");
        dialog.findViewById(R.id.lock_tv).setOnClickListener(new LockListener(this, bitmap, dialog));
        dialog.findViewById(R.id.home_tv).setOnClickListener(new HomeListener(this, bitmap, dialog));
        dialog.findViewById(R.id.both_home_lock).setOnClickListener(new BothListener(this, bitmap, dialog));
        dialog.show();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 retries saving and 300 retries sharing. An empty result array, as happens when the request is cancelled, counts as a
        // denial.
        if (requestCode == 100) {
            // Only the first result is checked, which fits a request for a single permission.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Until you grant the permission, we can't save wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                saveWallpaper();
            }
        }
        if (requestCode == 300) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Until you grant the permission, we can't share wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                shareWallpaper();
            }
        }
    }

    /**
     * Goes back the same way as the back button; the View parameter fits the shape of a click
     * handler.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
