/*
 * Calls countUnread and, only when the count is above zero, passes a NewMessageNotifyTask with
 * that count to the manager's postToMainThread.
 */
package unnamed;

class CircleMessageCountRunnable implements Runnable {
	final CircleMessageCountTask task;

	CircleMessageCountRunnable(CircleMessageCountTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int unreadCount = task.dao.countUnread();
		if (unreadCount > 0) {
			task.dao.host.postToMainThread(new NewMessageNotifyTask(this, unreadCount));
		}
	}
}
