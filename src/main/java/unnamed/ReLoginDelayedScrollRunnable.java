/*
 * Posted once the keyboard shows: sets loginInProgress so ReLoginScroller posts no further scroll,
 * then scrolls the view to 80 dp in pixels.
 */
package unnamed;

class ReLoginDelayedScrollRunnable implements Runnable {
    final ReLoginScroller scroller;

    ReLoginDelayedScrollRunnable(ReLoginScroller reLoginScroller) {
        scroller = reLoginScroller;
    }

    @Override
    public void run() {
        scroller.fragment.loginInProgress = true;
        scroller.fragment.scrollView.scrollTo(0, UiHelper.dipToPxInt(scroller.fragment.getActivity(), 80));
    }
}
