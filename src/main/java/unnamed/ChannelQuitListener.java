package unnamed;

/**
 * Told when quitting is confirmed in the room's quit dialog.
 */
public interface ChannelQuitListener {
    void onQuitConfirmed();
}
