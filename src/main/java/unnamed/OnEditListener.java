/*
 * Called from the creator's edit button with the recruit's ids and its current platform type,
 * server and content.
 */
package unnamed;

public interface OnEditListener{
    void onEdit(int gameId, int recruitId, int platformType, String gameServer, String content);
}
