/*
 * Relays call-in events to the owner. A new call-in or the end of one refreshes the picture window
 * and sends onOpen or onClose to the view callback. When no unread call-ins remain, only onCancel
 * is sent. Each target is skipped when it is null.
 */
package unnamed;

import com.rennonix.ga.service.av.ITeamVoiceEvent;

class CallInEventListener implements ITeamVoiceEvent.CallInEvent {
	final FloatWindowManager owner;

	CallInEventListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onCallInMsg() {
		if(owner.pictureWindow != null){
			owner.pictureWindow.refresh();
		}
		if(owner.viewCallback != null){
			owner.viewCallback.onOpen();
		}
	}

	@Override
	public void onSomeCallInEnd() {
		if(owner.pictureWindow != null){
			owner.pictureWindow.refresh();
		}
		if(owner.viewCallback != null){
			owner.viewCallback.onClose();
		}
	}

	@Override
	public void onNoMoreUnreadCallInMsg() {
		if(owner.viewCallback != null){
			owner.viewCallback.onCancel();
		}
	}
}
