package unnamed;

/**
 * Reset hook a title bar keeps (ColorableTabView.setListener): reset() puts the owner's title-bar
 * buttons back to their plain state.
 */
public interface ResetCallback {
    void reset();
}
