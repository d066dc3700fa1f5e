/*
 * Posted by HideButtonCallback: puts the sessions back on the float, then hides the input panel.
 */
package unnamed;

final class RelayoutAfterHideRunnable implements Runnable {

    final HideButtonCallback callback;

    RelayoutAfterHideRunnable(HideButtonCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        callback.owner.manager.attachSessionsToFloat();
        callback.owner.manager.hideInputPanel();
    }

}
