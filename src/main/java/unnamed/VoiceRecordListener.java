/*
 * Connects voice recording events to ChattingActivity. A start event opens the record dialog and
 * begins recording unless the UI has already stopped, and errors close the dialog. A finished
 * recording is sent or rejected according to its status.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.voice.IVoiceRecordEvent;

public class VoiceRecordListener implements IVoiceRecordEvent {
    final ChattingActivity activity;

    public VoiceRecordListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStart() {
        // busy set means the UI has already stopped recording, so a late start event
        // is dropped.
        if (activity.busy) {
            Log.d(activity.tag, "ui has stop record, drop record start event");
        } else {
            activity.showRecordDialog();
            activity.startRecordVoice();
        }
    }

    @Override
    public void onRecordError(int errorId) {
        activity.dismissRecordDialog();
        // Error id -1 also shows a fixed toast text; other ids only close the dialog.
        if (errorId == -1) {
            UiHelper.showToastMessage(activity, "麦克风没有声音，请去权限管理授予TT语音录音权限");
        }
    }

    @Override
    public void onRecordFinished(VoiceInfo si) {
        // A null result is ignored.
        if (si != null) {
            switch (si.status) {
                case DONE:
                    // DONE sends the voice without dismissing the dialog here.
                    ManagerProxy.getManager(ChatService.class).sendVoice(activity.account, si);
                    return;
                // A recording that is too short is not sent; the user only sees a warning toast.
                case TOO_SHORT:
                    UiHelper.showToastResString(activity.activity, R.string.chatting_record_time_too_short);
                    return;
                // A recording that is too long closes the dialog and shows a warning, and is still
                // sent afterwards.
                case TOO_LONG:
                    activity.dismissRecordDialog();
                    UiHelper.showToastResString(activity.activity, R.string.chatting_above_the_maximum_voice_message_time);
                    ManagerProxy.getManager(ChatService.class).sendVoice(activity.account, si);
                    return;
                // Any other status does nothing.
                default:
                    return;
            }
        }
    }
}
