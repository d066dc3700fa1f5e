/*
 * Closes the toast when run; ToastDialog posts it after showAtLocation, delayed by its duration.
 */
package unnamed;

class DelayedDismissA implements Runnable {

    final ToastDialog toast;

    DelayedDismissA(ToastDialog toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.close();
    }

}
