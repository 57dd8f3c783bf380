/*
 * Reloads the full-screen image by the name stored on the activity whenever the user pulls down.
 */
package app.wallpaper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;

/**
 * Pull to refresh on the full-screen view: loads the wallpaper again from the server and stops the
 * spinner, which the load's own progress dialog replaces.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Wallpaper_FullScreenActivity activity;

    public RefreshListener(Wallpaper_FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadImage(activity.imageName);
        // SwipeRefreshLayout keeps its spinner turning until told otherwise, so it is cleared
        // right after loadImage returns.
        activity.refreshLayout.setRefreshing(false);
    }
}
