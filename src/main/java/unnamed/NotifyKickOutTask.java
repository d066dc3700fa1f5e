/*
 * Executor task that hands NetHandler's kick-out text to the notifier's onKicked. The notifier is
 * looked up when the task runs and skipped if absent.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyKickOutTask implements Runnable {

    final NetHandler handler;
    final String info;

    NotifyKickOutTask(NetHandler handler, String info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onKicked(info);
        }
    }
}
