/*
 * Holds a weak reference to a TransientMessageCallback, together with a sequence number, and tests
 * whether a given callback is that same instance.
 */
package unnamed;

import java.lang.ref.WeakReference;

class WeakTargetHolder {

    /**
     * Null always gives false; otherwise the result is true only for the identical object still
     * referenced. target must be set before this is called.
     */
    boolean matches(TransientMessageCallback callback) {
        boolean result = false;
        if(callback != null) {
            TransientMessageCallback current = this.target.get();
            if(current == callback) {
                result = true;
            }
        }

        return result;
    }

    WeakReference<TransientMessageCallback> target;
    int sequence;
}
