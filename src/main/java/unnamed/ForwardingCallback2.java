/*
 * Passes URL probe output and completion straight to the session's own callback and skips both
 * when that callback is null.
 */
package unnamed;

class ForwardingCallback2 implements ProbeListener {
    final ProbeSession owner;

    ForwardingCallback2(ProbeSession session) {
        owner = session;
    }

    @Override
    public void onOutput(String result) {

        if (owner.callback != null) {
            owner.callback.onOutput(result);
        }

    }

    @Override
    public void onComplete() {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }
}
