/*
 * Declares three callbacks, for show, hide and refresh, each of which receives an AnimatorWrapper.
 */
package unnamed;

interface PanelObserver {
    void onShow(AnimatorWrapper animator);

    void onHide(AnimatorWrapper animator);

    void onRefresh(AnimatorWrapper animator);
}
