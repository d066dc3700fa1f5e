/*
 * Plain settings holder; each padding defaults to 12, every other field to zero, false or null.
 */
package unnamed;

public class TitleConfig {
    public int layoutType;
    public boolean showBack;
    public String title;
    public String subtitle;

    public int leftIcon;
    public int rightIcon;
    public int paddingLeft = 12;
    public int paddingTop = 12;
    public int paddingRight = 12;
    public int paddingBottom = 12;
    public IconPosition iconPosition;
    public TitleViewClickListener clickListener;
    public int menuCount;
    public int titleStyle;
    public int menuIcon;
}
