package unnamed;

/**
 * Closes the presenter's progress dialog; showProgress posts it with a delay.
 */
class DismissProgressRunnable2 implements Runnable {
    final SignUpPresenterImpl presenter;

    DismissProgressRunnable2(SignUpPresenterImpl parent) {
        this.presenter = parent;
    }

    @Override
    public void run() {
        presenter.dismissProgress();
    }
}
