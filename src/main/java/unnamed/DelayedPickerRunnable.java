/*
 * Runnable that opens the picture source dialog by calling showPicker on its parent listener's
 * adapter.
 */
package unnamed;

class DelayedPickerRunnable implements Runnable {
    final PictureClickListener parent;

    DelayedPickerRunnable(PictureClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.showPicker();
    }
}
