package app.download;

import android.widget.Toast;

/**
 * Runs on the UI thread when writing a wallpaper failed, and tells the user.
 */
public class SaveErrorRunnable implements Runnable {
    public final DownloadHelper helper;

    public SaveErrorRunnable(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Toast.makeText(helper.context, "Wallpaper could not be saved", Toast.LENGTH_SHORT).show();
    }
}
