/*
 * Result handler for bulk removal. It closes the loading indicator, then either shows a success
 * toast and goes back or shows an error toast with the code. It reaches the fragment through the
 * confirm listener and that listener's parent click listener.
 */
package unnamed;

class RemoveMembersCallback extends ResultCallback {
    final RemoveMembersConfirmListener parent;

    RemoveMembersCallback(RemoveMembersConfirmListener removeMembersConfirmListener, Object owner) {
        super(owner);
        this.parent = removeMembersConfirmListener;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        UiHelper.dismissLoading();
        if (err == 0) {
            UiHelper.showToastResString(this.parent.parent.fragment.getActivity(), R.string.pend_tip_delete_groupmember_success);
            this.parent.parent.fragment.getActivity().onBackPressed();
            return;
        }
        UiHelper.showErrorToastWithCode(this.parent.parent.fragment.getActivity(), err, msg);
    }
}
