/*
 * When a sent float message has a positive subIndex, asks the owner to report the talk ball event;
 * all other messages are ignored.
 */
package unnamed;

import com.rennonix.ga.service.im.IMessageUIEvent.NewFloatMessageEvent;

class NewFloatMessageListener implements NewFloatMessageEvent {
	final FloatWindowManager owner;

	NewFloatMessageListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSendNewFloatMessage(String s, ChatMessage m) {
		if (m.subIndex > 0) {
			owner.reportTalkBall();
		}
	}
}
