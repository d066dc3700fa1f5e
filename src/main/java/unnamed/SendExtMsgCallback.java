package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Result of sharing into a chat from the contact picker: a failure is shown.
 */
public class SendExtMsgCallback extends ResultCallback {
    final SelectContactFragment fragment;

    public SendExtMsgCallback(SelectContactFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
