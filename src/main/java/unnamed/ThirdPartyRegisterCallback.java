/*
 * Handles the third-party registration result. It hides the loading indicator first. On code 0 it
 * reports a register event tagged 3rd, opens the channel entry and finishes the activity. Any
 * other code shows an error toast.
 */
package unnamed;

class ThirdPartyRegisterCallback extends ResultCallback {
	final ThirdPartyRegisterClickListener clickListener;
	
	ThirdPartyRegisterCallback(ThirdPartyRegisterClickListener clickListener, Object owner) {
		super(owner);
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(int resultCode, String resultInfo, Object... extra) {
		UiHelper.dismissLoading();
		if (resultCode == 0) {
			StatisticReporter.reportEvent(clickListener.fragment.getActivity(), "register", "3rd");
			NavigationUtil.openChannelEntry(clickListener.fragment.getActivity());
			clickListener.fragment.finishActivity();
		} else {
			UiHelper.showErrorToastWithCode(clickListener.fragment.getActivity(), resultCode, resultInfo);
		}
	}


}
