/*
 * Turns load-state events into panel actions on one animator wrapper: a load start calls
 * onRefresh, success calls onShow and failure calls onHide, each passing the same target.
 */
package unnamed;

class ActionForwarder implements LoadStateListener {
    final AnimatorWrapper target;
    final PanelObserver actions;

    ActionForwarder(AnimatorWrapper animatorWrapper, PanelObserver panelObserver) {
        this.target = animatorWrapper;
        this.actions = panelObserver;
    }

    @Override
    public void onLoadStart() {
        this.actions.onRefresh(this.target);
    }

    @Override
    public void onLoadSuccess() {
        this.actions.onShow(this.target);
    }

    @Override
    public void onLoadFailed() {
        this.actions.onHide(this.target);
    }
}
