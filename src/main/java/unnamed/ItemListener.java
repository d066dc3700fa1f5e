package unnamed;

/**
 * Told by a chat message row when what it shows has changed, so the list can be redrawn.
 */
public interface ItemListener {
    void onChanged();
}
