/*
 * Runnable posted by AddItemClickListener that opens the game chooser dialog through the parent's
 * adapter.
 */
package unnamed;

class DelayedShowRunnable implements Runnable {
    final AddItemClickListener parent;

    DelayedShowRunnable(AddItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.showChooser();
    }
}
