/*
 * Watches outgoing messages while MemberSearchActivity is open and confirms forwards with a toast;
 * incoming messages are ignored.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

public class MemberSearchNewMessageListener implements IMessageUIEvent.NewMessageEvent {
    final MemberSearchActivity activity;

    public MemberSearchNewMessageListener(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveNewMessage(String account, List<ChatMessage> messages) {

    }

    @Override
    public void onSendNewMessage(String account, ChatMessage message) {
        // The toast appears only when the sent content parses as a share message and subIndex is
        // above zero; the recipient is named by the contact's display name, or by the raw account
        // when no contact is found.
        if (ShareMessageCodec.parse(message.content) != null && message.subIndex > 0) {
            Contact contact = AccountUtils.getContact(account);
            String displayName = contact != null ? contact.getDisplayName() : account;
            UiHelper.showToastMessage(activity, activity.getString(R.string.forward_success_tip, displayName));
        }
    }
}
