/*
 * When run, removes the chat stored under its account key from the owner.
 */
package unnamed;

class DelayedChannelRunnable implements Runnable {
	final FloatWindowManager owner;
	final String access;

	DelayedChannelRunnable(FloatWindowManager owner, String access) {
		this.owner = owner;
		this.access = access;
	}


	@Override
	public void run() {
		owner.removeChat(access);
	}
}
