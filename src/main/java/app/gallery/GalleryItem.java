package app.gallery;

import java.util.Date;

/**
 * One file of the "icamera" folder as the pro gallery pages through it: its path and the date it
 * was last modified, which ReverseDateComparator sorts by.
 */
public class GalleryItem {
    public final String path;
    public final Date date;

    public GalleryItem(String path, Date date) {
        this.path = path;
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
