/*
 * Plain mutable statics shared by every screen; a reader sees whatever value was written last.
 */
package app.wallpaper;

/**
 * Wallpaper servers from the remote config: wallpaper1 and wallpaper2 are set by the splash, and
 * baseUrl is the one the online screen is showing.
 */
public class ServerConfig {
    public static String baseUrl = "";
    public static String wallpaper1 = "";
    public static String wallpaper2 = "";
}
