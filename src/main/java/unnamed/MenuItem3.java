package unnamed;

/**
 * One popup menu entry: the id reported on selection, its title and an icon resource (0 for none).
 */
public class MenuItem3 {
    public int id;
    public String title;
    public int iconResId;

    public MenuItem3(int id, String title) {
        this(id, title, 0);
    }

    public MenuItem3(int id, String title, int iconResId) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
    }
}
