/*
 * Closes the toast when run; ToastDialog posts it after showView, delayed by its duration.
 */
package unnamed;

class DelayedDismissB implements Runnable {

    final ToastDialog toast;

    DelayedDismissB(ToastDialog toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.close();
    }

}
