/*
 * Executor task that reports a connection state (0, 1 or 2 as sent by NetHandler) to the
 * notifier's onConnectStateChange. The address and port are stored as message and code and passed
 * through unchanged.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyStatusTask implements Runnable {

    final NetCore net;
    final int state;
    final String message;
    final int code;

    NotifyStatusTask(NetCore net, int state, String addr, int port) {
        this.net = net;
        this.state = state;
        this.message = addr;
        this.code = port;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onConnectStateChange(this.state, this.message, this.code);
        }
    }

}
