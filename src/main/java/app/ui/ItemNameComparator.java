/*
 * Orders WallpaperData by name using String.compareTo. The order is case-sensitive, so "Zoo" sorts
 * before "apple".
 */
package app.ui;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_AWallPaperActivity;

import app.wallpaper.WallpaperData;

import java.util.Comparator;

public class ItemNameComparator implements Comparator<WallpaperData> {
    /**
     * The activity is accepted but not kept.
     */
    public ItemNameComparator(HDCamera_AWallPaperActivity imageActivity) {
    }

    @Override
    public int compare(WallpaperData item, WallpaperData other) {
        return item.name.compareTo(other.name);

    }
}
