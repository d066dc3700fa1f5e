/*
 * Finishes a join request. It always dismisses the loading message and shows an error toast on a
 * non-zero code. Otherwise it toasts msg + "", which yields a String even when msg is null, and
 * leaves the screen via back press.
 */
package unnamed;

class JoinGroupResultCallback extends ResultCallback {
    final JoinGroupClickListener owner;
    
    JoinGroupResultCallback(JoinGroupClickListener owner, Object fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(int error, String msg, Object... params) {
        UiHelper.dismissLoading();
        if(error != 0) {
            UiHelper.showErrorToastWithCode(owner.fragment.getActivity(), error, msg);
            return;
        }
        UiHelper.showToastMessage(owner.fragment.getActivity(), msg+"");
        owner.fragment.getActivity().onBackPressed();
    }
}
