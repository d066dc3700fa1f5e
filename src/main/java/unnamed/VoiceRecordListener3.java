/*
 * Connects recorder events to the owner's pending record pair: first is the target passed to
 * sendVoiceFromFloat and second is the callback. Every finished record with non-null info reaches
 * the callback while a pair is set. DONE or TOO_LONG records that came from the float are also
 * sent, and others are only logged. A start in voice mode hides a showing chat window and starts
 * the record timer.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.IVoiceRecordEvent;

class VoiceRecordListener3 implements IVoiceRecordEvent {
	final FloatWindowManager owner;

	VoiceRecordListener3(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onRecordFinished(VoiceInfo info) {
		if(owner.pendingRecord != null && info != null){
			owner.pendingRecord.second.onRecordFinished(info);
			if (info.status == RecordStatus.DONE || info.status == RecordStatus.TOO_LONG) {
				if(info.isFromFloat()){
					ManagerProxy.getManager(ChatService.class).sendVoiceFromFloat(owner.pendingRecord.first, info);
				} else{
					Log.w(FloatWindowManager.TAG, "receive app record event account %s", info.account);
				}
			}
		}
	}

	@Override
	public void onRecordStart() {
		if (owner.chatWindow != null) {
			if(owner.chatWindow.isVoiceMode()){
				if (owner.chatWindow.isShowing()) {
					owner.chatWindow.hide();
				}
				owner.startRecordTimer();
			}
		}
	}

	@Override
	public void onRecordError(int error) {
		Log.w("jdoe", "error = " + error);
	}

}
