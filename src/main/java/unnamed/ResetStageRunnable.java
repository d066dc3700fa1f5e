/*
 * Refreshes the host view; the presenter posts it two seconds after a pull or a lottery result to
 * reset the page.
 */
package unnamed;

class ResetStageRunnable implements Runnable {

    final RedPacketStagePresenter presenter;

    ResetStageRunnable(RedPacketStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.host.refreshView();
    }
}
