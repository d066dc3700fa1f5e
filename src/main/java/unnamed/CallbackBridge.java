/*
 * Adapts an animation update callback into an OnDataLoadedListener call, passing on each update
 * the AnimatorWrapper it was built with.
 */
package unnamed;

class CallbackBridge implements AnimatorUpdateListener {
    final AnimatorWrapper animator;
    final OnDataLoadedListener listener;

    CallbackBridge(AnimatorWrapper animatorWrapper, OnDataLoadedListener onDataLoadedListener) {
        this.animator = animatorWrapper;
        this.listener = onDataLoadedListener;
    }

    @Override
    public void onAnimationUpdate() {
        this.listener.onDataLoaded(this.animator);
    }
}
