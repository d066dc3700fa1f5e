/*
 * Message UI listener for MemberSearchActivity that ignores message list changes and turns any
 * reported error into an error toast carrying the code and message.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

/**
 * Usage : Listen message event.
 */

public class MemberSearchMessageListener implements IMessageUIEvent {
    final MemberSearchActivity activity;

    public MemberSearchMessageListener(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMsgListChanged(String account, List<ChatMessage> messages) {

    }

    @Override
    public void onError(int errorCode, String errMsg) {
        UiHelper.showErrorToastWithCode(activity, errorCode, errMsg);
    }
}
