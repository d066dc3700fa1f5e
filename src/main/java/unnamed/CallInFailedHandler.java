/*
 * Shows an error toast with its code when a call-in send fails for the account open in the
 * ChattingActivity.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

public class CallInFailedHandler implements ITeamVoiceEvent.CallInSentEvent {
    final ChattingActivity activity;

    public CallInFailedHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallInSentFailed(String serialNo, int errorCode, String msg) {
        // Failures for other serial numbers are ignored, and errorCode 0 shows nothing.
        if (activity.account.equals(serialNo) && errorCode != 0) {
            UiHelper.showErrorToastWithCode(activity, errorCode, msg);
        }
    }
}
