package unnamed;

/**
 * Told by a BasePopup each time it has been shown.
 */
public interface PopupShowListener {
    void onShow();
}
