package unnamed;

import java.util.List;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Result of adding the picked accounts to a group: on success the group chat opens; when some
 * accounts could not be added (-2) their names are shown before the chat opens.
 */
public class AddMemberCallback extends ResultCallback {
    final SelectContactFragment fragment;

    public AddMemberCallback(SelectContactFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        UiHelper.dismissLoading();
        if (code == 0 && data.length > 0) {
            fragment.finishActivity();
            NavigationUtil.startChattingActivityWithDraft(fragment.getActivity(), (String) data[0], "");
        } else if (code == -2 && data.length > 1 && data[0] instanceof List) {
            SelectContactFragment.showAddedMembersResult(fragment, data);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
