/*
 * Executor task that passes a failed auto-login's code and message to the notifier's
 * onAutoLoginFailed. The notifier is looked up when the task runs and skipped if absent.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class NotifyLoginFailedTask implements Runnable {

    final NetHandler handler;
    final int code;
    final String info;

    NotifyLoginFailedTask(NetHandler handler, int code, String info) {
        this.handler = handler;
        this.code = code;
        this.info = info;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            notifier.onAutoLoginFailed(code, info);
        }
    }
}
