/*
 * Posted by JoinGuildCallback after a short delay to finish the activity of the fragment that
 * started the join.
 */
package unnamed;

class FinishActivityRunnable implements Runnable {
    final JoinGuildCallback callback;

    FinishActivityRunnable(JoinGuildCallback joinGuildCallback) {
        this.callback = joinGuildCallback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.finishActivity();
    }
}
