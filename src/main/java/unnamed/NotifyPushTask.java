/*
 * Executor task that forwards a command and its data from NetCore.dispatchLocalNotify to the
 * notifier's onInternalNotify. The array is passed as given, and with no notifier no call is made.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyPushTask implements Runnable{
    final NetCore net;
    final int cmd;
    final byte[] data;

    NotifyPushTask(NetCore net, int cmd, byte[] data) {
        this.net = net;
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onInternalNotify(cmd, data);
        }
    }
}
