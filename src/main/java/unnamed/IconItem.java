/*
 * Plain data for one icon list row: title, subtitle and an image resource id.
 */
package unnamed;

public class IconItem {
    public String subtitle;
    public String title;

    public int iconRes;
}
