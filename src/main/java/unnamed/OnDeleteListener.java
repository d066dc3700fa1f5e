/*
 * Called from the creator's delete button with the recruit's game id and recruit id.
 */
package unnamed;

public interface OnDeleteListener{
    void onDelete(int gameId, int recruitId);
}
