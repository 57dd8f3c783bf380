/*
 * Ad callback that, after the ad closes, opens the full-screen viewer for the tapped wallpaper. It
 * passes the entry's trimmed file name and the localPath written by the download task.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_AWallPaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;

import app.core.AdManager;

public final class WallpaperItemClickListener implements AdManager.AdCallback {
    public final HDCamera_AWallPaperActivity.WallpaperClickListener listener;
    public final int position;

    @Override
    public final void onAdClosed(String message) {
        Intent intent = new Intent(listener.outer.context, Wallpaper_FullScreenActivity.class);
        // The list is read when the ad closes, not when the item was tapped, so the position
        // indexes whatever wallpaperList holds at that moment.
        intent.putExtra("image_name", listener.outer.wallpaperList.get(position).fileName.trim());
        intent.putExtra("image_path", listener.outer.wallpaperList.get(position).localPath);
        listener.outer.startActivity(intent);
    }

    public WallpaperItemClickListener(HDCamera_AWallPaperActivity.WallpaperClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
