/*
 * Handles received and sent chat messages for the float window. In a received batch, each type 3
 * message goes to onVoiceMessage and the others to a bubble when the owner allows it; a statistic
 * is reported after every batch. Sent type 3 messages drive the pending recorder callback. Sent
 * messages with a positive subIndex that parse as share messages show a toast naming the target.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.im.IMessageUIEvent.NewMessageEvent;

import java.util.List;

class NewMessageListener2 implements NewMessageEvent {
	final FloatWindowManager owner;

	NewMessageListener2(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveNewMessage(final String targetAccount, List<ChatMessage> messages) {
		Log.d(FloatWindowManager.TAG, "targetAccount = " + targetAccount);
		for (ChatMessage m : messages) {
			if (m.msgType == 3) {
				owner.onVoiceMessage(m);
			} else if (owner.shouldShowBubble(m)) {
				// Bubble type is 2 when isType25 holds for the msgType, otherwise 1.
				int type = ChatMessage.isType25(m.msgType) ? 2 : 1;
				owner.showMessageBubble(targetAccount, m, type);
			}
		}
		StatisticReporter.reportEvent(owner.getContext(), "float_sr_msg_dau", null);
	}

	@Override
	public void onSendNewMessage(String targetAccount, ChatMessage m) {
		Log.d(FloatWindowManager.TAG, "send targetAccount = " + targetAccount);
		if (m != null) {
			if (m.msgType == 3) {
				if (m.subContentType == 1) {
					// Stores the index that later sent messages must match. If state is 7, a
					// message with index 7 and subContentType 2 calls onRecordStart, and any other
					// subtype with index 7 calls onRecordStop.
					owner.state = m.contentIndex;
				} else if (m.contentIndex == owner.state){
					if(owner.pendingRecord != null){
						if(m.subContentType ==2){
							owner.pendingRecord.second.onRecordStart();
						} else{
							owner.pendingRecord.second.onRecordStop();
						}
					} else{
						Log.w(FloatWindowManager.TAG, "voiceRecorderCallbackPair is null!");
					}
				}
			}
			if (m.subIndex > 0) {
				ShareMessage2 shareMessage = ShareMessageCodec.parse(m.content);
				if (shareMessage != null) {
					Contact acc = AccountUtils.getContact(targetAccount);
					if (acc != null) {
						// The toast shows the contact's display name when the lookup succeeds and
						// the raw account otherwise.
						targetAccount = acc.getDisplayName();
					}
					if(owner.getContext() != null){
						ToastDialog.makeText(owner.getContext(), owner.getContext().getString(R.string.txt_float_receive_vip, targetAccount)).dismiss();
						StatisticReporter.reportEvent(null, "share_air_ticket", shareMessage.number + "");
					}
				}
			}
		}
	}
}
