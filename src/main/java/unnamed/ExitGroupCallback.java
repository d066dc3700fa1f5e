/*
 * Handles the result of leaving the group. The loading indicator is dismissed first in every case.
 * Success and error code -511 both go to the home screen with status 1; any other code shows an
 * error toast.
 */
package unnamed;

class ExitGroupCallback extends ResultCallback {
    final ExitGroupClickListener clickListener;

    ExitGroupCallback(ExitGroupClickListener exitGroupClickListener, Object owner) {
        super(owner);
        this.clickListener = exitGroupClickListener;
    }

    @Override
    public void onResult(int errorCode, String text, Object... args) {
        UiHelper.dismissLoading();
        if (errorCode == 0) {
            NavigationUtil.startHomeActivityWithStatus(this.clickListener.config.getActivity(), 1);
        } else if (errorCode == -511) {
            NavigationUtil.startHomeActivityWithStatus(this.clickListener.config.getActivity(), 1);
        } else {
            UiHelper.showErrorToastWithCode(this.clickListener.config.getActivity(), errorCode, text);
        }
    }
}
