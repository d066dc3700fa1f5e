package unnamed;

/**
 * One top-bar menu entry: icon resource, label, fixed id and a resolved color value.
 */
public class MenuItem5 {
    public int iconRes;
    public String label;
    public int id;
    public int color;

    public MenuItem5() {
    }

    public MenuItem5(int id, String label, int iconRes) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
    }
}
