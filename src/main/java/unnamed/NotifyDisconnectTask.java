/*
 * Executor task that tells the current ConnectionService notifier the server disconnected; with no
 * notifier it does nothing.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyDisconnectTask implements Runnable {

    final NetCore net;

    NotifyDisconnectTask(NetCore net) {
        this.net = net;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onServerDisconnected();
        }
    }

}
