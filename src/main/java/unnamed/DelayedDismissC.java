/*
 * Closes the toast when run; ToastDialog posts it from dismiss, which shows the toast.
 */
package unnamed;

class DelayedDismissC implements Runnable {

    final ToastDialog toast;

    DelayedDismissC(ToastDialog toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.close();
    }

}
