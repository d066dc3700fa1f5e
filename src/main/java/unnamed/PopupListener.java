/*
 * Lets the owner hear when the group popup menu opens and closes.
 */
package unnamed;

public interface PopupListener {
    void onShow();

    void onDismiss();
}
