package unnamed;

import android.view.ViewGroup;

/**
 * Base of the float window's chat and mic panels: a channel-joining panel with its own
 * background and a hook for binding listeners.
 */
public abstract class BaseChatView extends BaseChannelJoiner {

    public BaseChatView(ViewGroup parentContainer, ViewGroup rootContainer) {
        super(parentContainer, rootContainer);
    }

    /**
     * Icon shown for this panel; 0 means none.
     */
    protected int getIconResId() {
        return 0;
    }

    /**
     * Background of the panel's view; 0 keeps the layout's own.
     */
    protected int getBackgroundRes() {
        return 0;
    }

    @Override
    protected void initChildViews() {
        super.initChildViews();
        if (getBackgroundRes() != 0) {
            childContainer.setBackgroundResource(getBackgroundRes());
        }
        initListeners();
    }

    protected void initListeners() {
    }

    /**
     * Called by InputTextWatcher with the panel's input text after each change.
     */
    void updateSendButton(String input) {
    }
}
