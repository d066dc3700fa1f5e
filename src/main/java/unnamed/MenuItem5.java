package unnamed;

/**
 * One top-bar menu entry: icon resource, label, fixed id and a resolved color value.
 */
public class MenuItem5 {
    public int iconRes;
    public String label;
    public int id;
    public int color;
}
