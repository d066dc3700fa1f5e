/*
 * After a voice message finishes, auto-plays the next eligible queued voice message in the owner's
 * chat window. Only completion is handled; start, error and cancel are ignored.
 */
package unnamed;

import com.rennonix.ga.service.voice.IVoicePlayEvent;

import java.util.Iterator;

class VoicePlayListener implements IVoicePlayEvent {
	final FloatWindowManager owner;

	VoicePlayListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onVoicePlayStart(ChatMessage message) {
	}

	@Override
	public void onVoicePlayCompletion(ChatMessage chatMessage) {
		if(owner.isWindowShowing(owner.chatWindow) && !ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
			int contentIndex = chatMessage.contentIndex;
			Iterator<ChatMessage> iterator = owner.pendingVoiceMessages.iterator();

			ChatMessage chatMessageI;
			// Skips entries until one is non-null, has a higher contentIndex than the finished
			// one, has zero flagF and flagH, and has an atDescription with status 0; the finished
			// message's peer must also be the current chat. After index 5 finishes, queued 3 and 5
			// are skipped and 6 plays if the rest match. With no match, the method returns and the
			// queue is unchanged.
			do {
				if(!iterator.hasNext()) {
					return;
				}

				chatMessageI = iterator.next();
			} while(chatMessageI == null || chatMessageI.contentIndex <= contentIndex || !owner.isCurrentChat(chatMessage.getPeerAccount())
					|| chatMessageI.flagF != 0 || chatMessageI.flagH != 0
					|| chatMessageI.atDescription == null || chatMessageI.atDescription.status != 0);

			ManagerProxy.getManager(VoiceManager.class).startPlay(chatMessageI, true, 2);
			// Only the message that started playing leaves the queue; the skipped ones stay.
			owner.pendingVoiceMessages.remove(chatMessageI);
		} else{
			// When the chat window is not showing or the user is in a room, the whole queue is
			// dropped.
			owner.pendingVoiceMessages.clear();
		}
	}

	@Override
	public void onVoicePlayError(ChatMessage chatMessage, int code, String msg) {
	}

	@Override
	public void onVoicePlayCancel(ChatMessage chatMessage) {
	}
}
