package unnamed;

/**
 * Told when the team voice status bar is tapped while a room or channel is on.
 */
public interface StatusBarClickCallback {
    void onStatusBarClick();
}
