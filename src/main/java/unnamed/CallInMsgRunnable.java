/*
 * Runnable that passes a received call-in message list to the manager's onReceiveCallInMsgImpl
 * when run.
 */
package unnamed;

import java.util.List;

class CallInMsgRunnable implements Runnable {
	final TeamVoiceManager owner;
	final List list;

	CallInMsgRunnable(TeamVoiceManager owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.onReceiveCallInMsgImpl(list);
	}
}
