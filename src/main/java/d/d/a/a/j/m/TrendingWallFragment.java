/*
 * Overrides only getImages, picking the trending list out of the category data; the list is
 * returned as it is, and it is null when the answer had no trending key.
 */
package d.d.a.a.j.m;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal.CategoryModal;

import java.util.ArrayList;

import app.wallpaper.fragment.WallpaperListFragment;

/**
 * The wallpaper list on the trending category, for the trending screen and the trending tab.
 */
public class TrendingWallFragment extends WallpaperListFragment {

    @Override
    public ArrayList<String> getImages(CategoryModal data) {
        return data.trending;
    }
}
