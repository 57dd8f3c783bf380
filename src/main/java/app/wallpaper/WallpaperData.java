package app.wallpaper;

/**
 * One wallpaper of an online list: the server's thumbnail and wallpaper file names, and the path
 * of the copy saved on the device, if any.
 */
public class WallpaperData {
    public String name;
    public String fileName;
    public String localPath;

    public WallpaperData(String thumb, String wallpaper) {
        this.name = thumb;
        this.fileName = wallpaper;
    }
}
