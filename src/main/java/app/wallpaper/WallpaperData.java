/*
 * Plain mutable holder; the constructor fills only the two names and leaves localPath null, which
 * WallpaperAdapter treats as loading the thumbnail from the server.
 */
package app.wallpaper;

/**
 * One wallpaper of a grid: for an online list the server's thumbnail and wallpaper file names;
 * localPath is what the grid loads as it is: the path of a copy saved on the device, or for the
 * category lists the image address (then also in name and fileName).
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
