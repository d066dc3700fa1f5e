/*
 * Executor task that tells the current ConnectionService notifier the server connected; with no
 * notifier it does nothing.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyConnectTask implements Runnable {

    final NetCore net;

    NotifyConnectTask(NetCore net) {
        this.net = net;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onServerConnected();
        }
    }

}
