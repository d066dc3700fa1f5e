package unnamed;

class CircleMessageCountRunnable implements Runnable {
	final CircleMessageCountTask task;

	CircleMessageCountRunnable(CircleMessageCountTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int i = task.dao.countUnread();
		// Nothing is posted when there are no unread messages.
		if (i > 0) {
			task.dao.host.postToMainThread(new NewMessageNotifyTask(this, i));
		}
	}
}
