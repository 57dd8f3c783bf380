package app.ui;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_AWallPaperActivity;

import app.wallpaper.WallpaperData;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {
    public ItemNameComparator(HDCamera_AWallPaperActivity imageActivity) {
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        WallpaperData item = (WallpaperData) obj;
        WallpaperData other = (WallpaperData) obj2;
        // Ascending, case-sensitive String order ("Z" sorts before "a"). A null name throws
        // NullPointerException.
        return item.name.compareTo(other.name);

    }
}
