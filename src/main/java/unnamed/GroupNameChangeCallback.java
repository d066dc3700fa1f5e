/*
 * Handles the reply to the rename request sent by GroupNameSubmitListener. The loading indicator
 * is dismissed first; on success the edit dialog is closed and a name-changed toast is shown,
 * otherwise the dialog stays open and an error toast with the code appears.
 */
package unnamed;

class GroupNameChangeCallback extends ResultCallback {
    final GroupNameSubmitListener submitListener;

    GroupNameChangeCallback(GroupNameSubmitListener groupNameSubmitListener, Object owner) {
        super(owner);
        this.submitListener = groupNameSubmitListener;
    }

    @Override
    public void onResult(int errorCode, String text, Object... args) {
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            this.submitListener.dialog.dismiss();
            UiHelper.showToastMessage(this.submitListener.editClickListener.fragment.getActivity(), this.submitListener.editClickListener.fragment.getString(R.string.temp_group_name_changed));
            return;
        }
        UiHelper.showErrorToastWithCode(this.submitListener.editClickListener.fragment.getActivity(), errorCode, text);
    }
}
