/*
 * Completes removal of the member shown on a card. On success it clears the fragment's memberInfo
 * and goes back; otherwise it shows an error toast. The loading indicator is closed in both cases.
 */
package unnamed;

class RemoveCardMemberCallback extends ResultCallback {
    final RemoveCardMemberClickListener parent;

    RemoveCardMemberCallback(RemoveCardMemberClickListener removeCardMemberClickListener, Object owner) {
        super(owner);
        this.parent = removeCardMemberClickListener;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        UiHelper.dismissLoading();
        if (err == 0) {
            this.parent.fragment.memberInfo = null;
            this.parent.fragment.getActivity().onBackPressed();
            return;
        }
        UiHelper.showErrorToastWithCode(this.parent.fragment.getActivity(), err, msg);
    }
}
