package app.ui;

import app.gallery.GalleryItem;

import java.util.Comparator;

public final class ReverseDateComparator implements Comparator {
    public static final ReverseDateComparator instance = new ReverseDateComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        GalleryItem item = (GalleryItem) obj;
        GalleryItem other = (GalleryItem) obj2;
        // Arguments are swapped, so newer dates sort first.
        return other.getDate().compareTo(item.getDate());
    }
}
