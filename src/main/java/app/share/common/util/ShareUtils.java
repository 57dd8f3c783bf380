package app.share.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved image to one app, or through the chooser when no app is named.
 */
public final class ShareUtils {

    /**
     * The image goes out as a FileProvider uri (authority packageName + ".provider"). An app that
     * isn't installed gets a toast instead.
     */
    public static void shareToApp(String path, Activity activity, String packageName) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName.isEmpty()) {
            activity.startActivity(Intent.createChooser(intent, "Share Image"));
            return;
        }
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
