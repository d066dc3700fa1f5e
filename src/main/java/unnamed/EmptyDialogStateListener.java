/*
 * No-op PanelObserver: refresh, show and hide events are accepted and ignored, along with their
 * animator.
 */
package unnamed;

class EmptyDialogStateListener implements PanelObserver {

    @Override
    public void onRefresh(AnimatorWrapper animator) {

    }

    @Override
    public void onShow(AnimatorWrapper animator) {

    }

    @Override
    public void onHide(AnimatorWrapper animator) {

    }
}
