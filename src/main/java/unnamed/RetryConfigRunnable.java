/*
 * Runs the config fetch again on the handler's presenter; it is posted after a failed request.
 */
package unnamed;

class RetryConfigRunnable implements Runnable {
    final ConfigRequestHandler handler;

    RetryConfigRunnable(ConfigRequestHandler parent) {
        this.handler = parent;
    }

    @Override
    public void run() {
        handler.presenter.fetchConfig();
    }
}
