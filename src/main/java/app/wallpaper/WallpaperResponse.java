/*
 * Gson matches JSON keys to these field names exactly, so renaming a field leaves it null after
 * parsing instead of failing.
 */
package app.wallpaper;

import java.util.ArrayList;

/**
 * What Gson reads a wallpaper server's list answer into: {"message": "Success", "files":
 * [{"thumb": ..., "wallpaper": ...}, ...]}.
 */
public class WallpaperResponse {
    public String message;
    public ArrayList<Entry> files;

    /**
     * One listed wallpaper: its thumbnail and full-size file names on the server.
     */
    public static class Entry {
        public String thumb;
        public String wallpaper;
    }
}
