/*
 * Receives the result of the owner deletion sent by DeleteGroupOwnerClickListener and reaches the
 * fragment through that listener's parent.
 */
package unnamed;

class DeleteGroupOwnerCallback extends ResultCallback {
    final DeleteGroupOwnerClickListener listener;

    DeleteGroupOwnerCallback(DeleteGroupOwnerClickListener deleteGroupOwnerClickListener, Object owner) {
        super(owner);
        this.listener = deleteGroupOwnerClickListener;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // Loading is dismissed on both paths. Success leaves the screen through back, and any
        // non-zero result shows a toast and stays.
        UiHelper.dismissLoading();
        if (result == 0) {
            this.listener.parent.fragment.getActivity().onBackPressed();
        } else {
            UiHelper.showToast(this.listener.parent.fragment.getActivity(), this.listener.parent.fragment.getString(R.string.guild_quit_error_toast));
        }
    }
}
