package unnamed;

/**
 * Told when an item of the chat's more-menu has been acted on.
 */
public interface ActionListener {
    void onAction();
}
