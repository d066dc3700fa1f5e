/*
 * Handler that adds nothing to the base class; NoticeQueue uses it only to post runnables on the
 * Looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
