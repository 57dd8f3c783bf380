/*
 * Orders files by last-modified time, oldest first. Files that do not exist report 0 and so sort
 * first.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator<File> {
    public static final FileModifiedComparator instance = new FileModifiedComparator();

    @Override
    public final int compare(File file, File other) {
        return Long.compare(file.lastModified(), other.lastModified());
    }
}
