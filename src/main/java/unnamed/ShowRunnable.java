/*
 * Runnable that hides the manager's toast through its owning FloatShowTask.
 */
package unnamed;

final class ShowRunnable implements Runnable {

    final FloatShowTask owner;

    ShowRunnable(FloatShowTask owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.manager.hideToast();
    }

}
