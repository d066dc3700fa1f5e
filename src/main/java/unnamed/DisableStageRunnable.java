/*
 * Switches the host to the disabled pull mode; a cancelled countdown posts this to the handler.
 */
package unnamed;

class DisableStageRunnable implements Runnable {

    final BaseCountdownTask task;

    DisableStageRunnable(BaseCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.presenter.host.showDialog(PullMode.DISABLE);
    }
}
