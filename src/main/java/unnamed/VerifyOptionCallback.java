/*
 * Applies a verify option on the management screen after the server accepts it.
 */
package unnamed;

class VerifyOptionCallback extends ResultCallback {

    final GroupVerifyOptionListener outer;
    final int option;

    VerifyOptionCallback(GroupVerifyOptionListener groupVerifyOptionListener, Object context, int option) {
        super(context);
        this.outer = groupVerifyOptionListener;
        this.option = option;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        UiHelper.dismissLoading();
        if (ret == 0) {
            String[] verifies = outer.fragment.getResources().getStringArray(R.array.group_verify_options);
            this.outer.fragment.groupInfo.needVerify = this.option;
            // The option serves as both the stored needVerify value and the index into
            // group_verify_options. Picking position 2, for example, stores 2 and shows the third
            // string.
            outer.fragment.verifyText.setText(verifies[outer.fragment.groupInfo.needVerify]);
        } else {
            UiHelper.showErrorToastWithCode(outer.fragment.getActivity(), ret, errMsg);
        }
    }
}
