package unnamed;

/**
 * Told by ChannelService2 when the room of the app it registered for was left by force.
 */
public interface ForceQuitListener {
    void onForceQuit(int appId, int channelId);
}
