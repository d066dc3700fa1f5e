/*
 * Runnable that passes a received list of call-in end messages to the manager's
 * onReceiveCallInEndMsgImpl on whatever thread runs it.
 */
package unnamed;

import java.util.List;

class CallInEndMsgRunnable implements Runnable {
	final TeamVoiceManager owner;
	final List list;

	CallInEndMsgRunnable(TeamVoiceManager owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.onReceiveCallInEndMsgImpl(list);
	}
}
