/*
 * Called from the contact and report icons with the recruit's game id and recruit id.
 */
package unnamed;

public interface OnContactListener{
    void onContact(int gameId, int recruitId);
}
