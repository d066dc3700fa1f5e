package unnamed;

/**
 * Asks the float window to redraw its session icons after a channel changed.
 */
public interface ChannelCallback {
    void onChannelRefresh();
}
