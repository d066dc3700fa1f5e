/*
 * Plain data record for a menu entry, holding an icon resource, a label and an item id.
 */
package unnamed;

public class MenuItem2 {
    public int iconRes;
    public String label;
    public int itemId;
}
