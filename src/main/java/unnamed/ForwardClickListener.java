package unnamed;

/**
 * Internal OnClickListener that forwards click events to a registered callback.
 */
class ForwardClickListener implements android.view.View.OnClickListener {
    /**
     * Reference to the owning InputPopupView that holds the callback.
     */
    final InputPopupView owner;

    /**
     * Construct the listener with an owning InputPopupView.
     */
    ForwardClickListener(InputPopupView inputView) {
        this.owner = inputView;
    }

    /**
     * Clicks are dropped while no callback is registered. The callback is read at click time, so
     * one registered later still receives clicks.
     */
    public void onClick(android.view.View clickedView) {
        // If a callback has been registered, forward the click to it.
        if (owner.callback != null)
            owner.callback.onViewClicked(clickedView);
    }
}
