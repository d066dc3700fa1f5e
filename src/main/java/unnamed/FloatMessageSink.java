/*
 * Relays share events to the float window helper one-to-one. The result text with its countdown,
 * plain share text, progress, cancellation and share cards each go to the matching helper method
 * with the same arguments, unchanged. It holds no state beyond the service reference it was built
 * with.
 */
package unnamed;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class FloatMessageSink implements ShareCallback {
    final FloatInterfaceService service;

    public FloatMessageSink(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onShareResult(String msg, int countdown) {
        FloatWindowHelper.notifyShareResult(msg, countdown);
    }

    @Override
    public void onShareText(String text) {
        FloatWindowHelper.showShareText(text);
    }

    @Override
    public void onProgress(int progress) {
        FloatWindowHelper.updateProgress(progress);
    }

    @Override
    public void onShareCancel(String msg) {
        FloatWindowHelper.cancelShare(msg);
    }

    @Override
    public void onShareCard(String title, String session, String username, String message, boolean onlyCurrent, int action) {
        FloatWindowHelper.showShareCard(title, session, username, message, onlyCurrent, action);
    }
}
