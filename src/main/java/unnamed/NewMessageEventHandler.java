package unnamed;

import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * A message sent or received changes the order of recent chats, so a picker showing them
 * (the ones without a clear button) lists them again.
 */
public class NewMessageEventHandler implements IMessageUIEvent.NewMessageEvent {
    final SelectContactFragment fragment;

    public NewMessageEventHandler(SelectContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendNewMessage(String account, ChatMessage message) {
        refresh();
    }

    @Override
    public void onReceiveNewMessage(String account, List<ChatMessage> messages) {
        refresh();
    }

    private void refresh() {
        if (fragment.isAdded() && fragment.shouldHideClearButton()) {
            fragment.refreshContactList(fragment.getContactList());
        }
    }
}
