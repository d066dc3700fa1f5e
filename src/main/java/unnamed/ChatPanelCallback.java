/*
 * Open, close and cancel notifications that a chat panel can receive.
 */
package unnamed;

public interface ChatPanelCallback {
	void onOpen();

	void onClose();

	void onCancel();
}
