/*
 * Handles the reply to removing a member started by KickMemberClickListener. The progress display
 * is closed first. Success shows a member-removed toast, code -511 sends the user to the home
 * screen with status 1, and any other code shows an error toast.
 */
package unnamed;

class KickMemberCallback3 extends ResultCallback {
    final KickMemberClickListener clickListener;

    KickMemberCallback3(KickMemberClickListener kickMemberClickListener, Object attach) {
        super(attach);
        this.clickListener = kickMemberClickListener;
    }

    @Override
    public void onResult(int errorCode, String text, Object... args) {
        this.clickListener.config.dismissProgress();
        if (errorCode == 0) {
            UiHelper.showToastMessage(this.clickListener.config.getActivity(), this.clickListener.config.getString(R.string.temp_group_member_removed));
        } else if (errorCode == -511) {
            NavigationUtil.startHomeActivityWithStatus(this.clickListener.config.getActivity(), 1);
        } else {
            UiHelper.showErrorToastWithCode(this.clickListener.config.getActivity(), errorCode, text);
        }
    }
}
