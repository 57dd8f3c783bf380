/*
 * Orders gallery items newest first by comparing the second date to the first; a null date throws.
 */
package app.ui;

import app.gallery.GalleryItem;

import java.util.Comparator;

public final class ReverseDateComparator implements Comparator<GalleryItem> {
    public static final ReverseDateComparator instance = new ReverseDateComparator();

    @Override
    public final int compare(GalleryItem item, GalleryItem other) {
        return other.getDate().compareTo(item.getDate());
    }
}
