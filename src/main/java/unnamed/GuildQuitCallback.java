package unnamed;

/**
 * Told by GuildQuitFragment when the user picks its quit button.
 */
public interface GuildQuitCallback {
    void onQuit();
}
