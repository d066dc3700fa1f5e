/*
 * Carries a countdown task's onFinish from the timer thread onto the presenter handler's thread.
 */
package unnamed;

class CountdownFinishRunnable implements Runnable {

    final BaseCountdownTask task;

    CountdownFinishRunnable(BaseCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onFinish();
    }
}
