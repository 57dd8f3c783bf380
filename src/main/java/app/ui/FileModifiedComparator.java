package app.ui;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
    public static final FileModifiedComparator instance = new FileModifiedComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Oldest first. Files that do not exist report 0 and sort to the front.
        return Long.valueOf(((File) obj).lastModified()).compareTo(Long.valueOf(((File) obj2).lastModified()));
    }
}
