/*
 * Callback for show and dismiss events and for a selected query string.
 */
package unnamed;

public interface ActionCallback3 {
    void onDismiss();

    void onSelect(String query);

    void onShow();
}
