/*
 * Callback interface for room entry and exit, with onRoomIn and onRoomExit.
 */
package unnamed;

public interface TeamVoiceRoomListener {
    void onRoomIn();

    void onRoomExit();
}
