package unnamed;

/**
 * One entry of the team member action menu: its type (also its id), label and icon.
 */
public class TeamMenuItem {
    public final int type;
    public final String label;
    public final int iconRes;

    public TeamMenuItem(int type, String label, int iconRes) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
    }
}
