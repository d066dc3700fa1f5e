/*
 * Pair of no-argument callbacks for an open and a close event.
 */
package unnamed;

public interface OpenCloseListener {

    void onOpen();
    void onClose();
}
