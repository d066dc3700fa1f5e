/*
 * Sits between the background check and the caller: it forwards output unchanged, and on
 * completion it starts URL probing with a ForwardingCallback2 so probe results reach the caller.
 */
package unnamed;

import java.util.List;

final class ProbeSession implements ProbeListener {
    final ProbeListener callback;
    final List urls;

    ProbeSession(ProbeListener callback, List urls) {
        this.callback = callback;
        this.urls = urls;
    }

    @Override
    public void onOutput(String result) {

        if (callback != null) {
            callback.onOutput(result);
        }

    }

    @Override
    public void onComplete() {
        // continue url probe
        DeviceInfo.probeUrls(urls, new ForwardingCallback2(this));

    }
}
