/*
 * One step of the NoticeQueue dispatch loop, run on the queue's handler.
 */
package unnamed;

class NoticeDispatchRunnable implements Runnable {
    final NoticeQueue queue;

    NoticeDispatchRunnable(NoticeQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        // While messages remain, it shows one and reposts itself 2000 ms later, so notices appear
        // one every two seconds. Once the queue is empty it clears running, drops any pending post
        // and reports the end, so the next enqueue starts a new loop.
        if (queue.messages.size() > 0) {
            String msg = queue.messages.poll();
            if (queue.listener != null) {
                queue.listener.onNoticeShow(msg);
            }
            queue.handler.postDelayed(queue.dispatchRunnable, 2000L);
            return;
        }
        queue.running = false;
        queue.handler.removeCallbacks(queue.dispatchRunnable);
        if (queue.listener != null) {
            queue.listener.onQueueEnd();
        }
    }
}
