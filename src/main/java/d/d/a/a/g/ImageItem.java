/*
 * Plain holder with public mutable fields, first set by the constructor.
 */
package d.d.a.a.g;

/**
 * One file of the smart gallery's grid: its path and whether it is selected.
 */
public class ImageItem {
    public String path;
    public boolean selected;

    public ImageItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
