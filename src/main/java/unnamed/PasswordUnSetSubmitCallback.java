/*
 * Handles the reply to the bind-phone request sent by PasswordUnSetSubmitClick. The loading
 * message is dismissed first. Code 0 then shows a success toast and a dialog for the fragment's
 * phone number, -133 shows the server message in an alert, -104 shows a fixed failure tip, and any
 * other code shows an error toast with the code.
 */
package unnamed;

class PasswordUnSetSubmitCallback extends ResultCallback {

    PasswordUnSetSubmitCallback(PasswordUnSetSubmitClick owner, Object inst) {
        super(inst);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            UiHelper.showToastResString(this.owner.fragment.getActivity(), R.string.toast_binding_phone_success);
            BindingPhoneHelper.showBindingSuccess(this.owner.fragment.getFragmentManager(), this.owner.fragment.phoneNumber);
        } else if (code == -133) {
            BindingPhoneHelper.showAlertMessage(this.owner.fragment.getFragmentManager(), msg);
        } else if (code == -104) {
            UiHelper.showToastMessage(this.owner.fragment.getActivity(), this.owner.fragment.getString(R.string.binding_phone_failed_tip));
        } else {
            UiHelper.showErrorToastWithCode(this.owner.fragment.getActivity(), code, msg);
        }
    }

    final PasswordUnSetSubmitClick owner;
}
