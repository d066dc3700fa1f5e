/*
 * Result callback for marking a message read; onResult only logs the error code together with the
 * server message id it was created for, and passes nothing on.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class MarkMessageReadCallback extends ResultCallback {
    final GameCircleManager manager;
    final int svrMsgId;

    MarkMessageReadCallback(GameCircleManager gameCircleManager, Object owner, int svrMsgId) {
        super(owner);
        this.manager = gameCircleManager;
        this.svrMsgId = svrMsgId;
    }

    @Override
    public void onResult(int errCode, String responseJson, Object... object) {
        Log.i(this.manager.className, "mark msg read " + errCode + " svrMsgId " + this.svrMsgId);
    }
}
