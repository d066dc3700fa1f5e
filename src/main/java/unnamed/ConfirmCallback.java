/*
 * The action that ConfirmTripleTapListener runs when its tap count completes.
 */
package unnamed;

public interface ConfirmCallback {
	void onConfirm();
}
