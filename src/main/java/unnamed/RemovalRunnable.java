/*
 * Runnable that hides the manager's message, reached through the owning FloatUpdateTask.
 */
package unnamed;

final class RemovalRunnable implements Runnable {

    final FloatUpdateTask owner;

    RemovalRunnable(FloatUpdateTask owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.manager.hideMessage();
    }

}
