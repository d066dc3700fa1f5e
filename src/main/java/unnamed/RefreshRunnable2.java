/*
 * Runnable that calls doFrame on its TimedValueAnimator each time it runs.
 */
package unnamed;

class RefreshRunnable2 implements Runnable {
    final TimedValueAnimator animator;

    RefreshRunnable2(TimedValueAnimator timedvalueanimator) {
        animator = timedvalueanimator;
    }

    @Override
    public final void run() {
        animator.doFrame();
    }
}
