package app.wallpaper;

import java.util.ArrayList;

/**
 * What Gson reads a wallpaper server's list answer into: {"message": "Success", "files":
 * [{"thumb": ..., "wallpaper": ...}, ...]}.
 */
public class WallpaperResponse {
    public String message;
    public ArrayList<File> files;

    /**
     * One listed wallpaper: its thumbnail and full-size file names on the server.
     */
    public static class File {
        public String thumb;
        public String wallpaper;
    }
}
