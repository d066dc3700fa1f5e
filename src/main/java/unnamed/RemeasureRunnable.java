/*
 * Remeasures the keyboard with unspecified size specs (0, 0) and requests layout, only while it
 * exists and is attached.
 */
package unnamed;

final class RemeasureRunnable implements Runnable {

    final ExitDragCallback owner;

    RemeasureRunnable(ExitDragCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.manager.keyboard != null && this.owner.manager.keyboard.getParent() != null) {
            this.owner.manager.keyboard.measure(0, 0);
            this.owner.manager.keyboard.requestLayout();
        }
    }

}
