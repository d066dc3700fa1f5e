/*
 * Runs ConnectionCore's work on Conn_Send_Thread. Message 0 lets the sender try its queue, 101
 * starts a connect attempt with the flag in arg1, and 102 tears the socket down and schedules the
 * next attempt.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.util.Log;

class ConnectionCoreHandler extends Handler {
    final ConnectionCore connectionCore;

    ConnectionCoreHandler(ConnectionCore connectionCore, Looper looper) {
        super(looper);
        this.connectionCore = connectionCore;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.v("ConnectionCore", "handle Message %d", Integer.valueOf(msg.what));
        switch (msg.what) {
            case 0:
                Log.d("ConnectionCore", "MSG_REQUEST_SEND");
                this.connectionCore.sender.trySendRequest();
                break;
            case 101:
                int connFlag = msg.arg1;
                // Dropping queued 101s first means a burst of triggers yields a single attempt.
                removeMessages(101);
                this.connectionCore.tryConnectIfNeed(connFlag);
                break;
            case 102:
                // The counter is reset first, so the retry below waits getRetryDelay's minimum of
                // 1000 ms, and arg1 0 keeps the current address.
                this.connectionCore.resetRetry();
                this.connectionCore.socketManager.close();
                this.connectionCore.setState(ConnectionState.DISCONNECTED);
                NetCore.getInstance().handler.sendEmptyMessage(204);
                removeMessages(101);
                sendEmptyMessageDelayed(101, (long) this.connectionCore.getRetryDelay());
                break;
        }
    }
}
