package unnamed;

import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Message errors while the contact picker is open are shown; message lists don't concern it.
 */
public class MessageEventHandler implements IMessageUIEvent {
    final SelectContactFragment fragment;

    public MessageEventHandler(SelectContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMsgListChanged(String account, List<ChatMessage> messages) {
    }

    @Override
    public void onError(int code, String message) {
        UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
    }
}
