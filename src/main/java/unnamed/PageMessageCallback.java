/*
 * Forwards message code 0, which carries a WeakTargetHolder in obj, to
 * TransientMessageManager.handleTimeout and returns true. Other codes return false, so the
 * Handler's own handleMessage runs for them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PageMessageCallback implements Handler.Callback {
    private final TransientMessageManager owner;

    PageMessageCallback(TransientMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 0 :
                WeakTargetHolder holder = (WeakTargetHolder) msg.obj;
                this.owner.handleTimeout(holder);
                result = true;
                break;
            default :
                break;
        }
        return result;
    }
}
