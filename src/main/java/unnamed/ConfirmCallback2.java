/*
 * Called when the confirm button of a ConfirmView is clicked.
 */
package unnamed;

public interface ConfirmCallback2 {
    void onConfirm();
}
