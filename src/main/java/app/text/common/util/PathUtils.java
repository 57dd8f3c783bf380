package app.text.common.util;

/**
 * Starts the string builders that the editor screens join paths and file names with.
 */
public final class PathUtils {

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
