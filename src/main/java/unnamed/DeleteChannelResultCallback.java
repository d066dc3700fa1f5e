package unnamed;

/**
 * Result of a channel delete. It dismisses loading, shows an error toast on failure and opens the
 * home screen on success. The activity comes from the confirm listener's fragment.
 */
class DeleteChannelResultCallback extends ResultCallback {
	final DeleteChannelConfirmListener listener;

	DeleteChannelResultCallback(final DeleteChannelConfirmListener listener,
			final Object target) {
		super(target);
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			UiHelper.showErrorToastWithCode(listener.fragment.getActivity(),
					code, msg);

		} else {
			NavigationUtil.startHomeActivity(listener.fragment.getActivity());
		}
	}
}
