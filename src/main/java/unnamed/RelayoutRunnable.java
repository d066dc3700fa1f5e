/*
 * Posted by HideAfterAnimation: reattaches the sessions to the float and then hides the input
 * panel.
 */
package unnamed;

final class RelayoutRunnable implements Runnable {

    final HideAfterAnimation callback;

    RelayoutRunnable(HideAfterAnimation callback) {
        this.callback = callback;
    }

    public final void run() {
        callback.owner.manager.attachSessionsToFloat();
        callback.owner.manager.hideInputPanel();
    }

}
