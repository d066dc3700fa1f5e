/*
 * Result of an unmute. It always dismisses loading. Failure shows an error toast. Success shows a
 * toast and asks the fragment to load the muted members again, so the list is refreshed.
 */
package unnamed;

class UnmuteResultCallback2 extends ResultCallback {
	final UnmuteClickListener clickListener;

	UnmuteResultCallback2(final UnmuteClickListener click, final Object target) {
		super(target);
		clickListener = click;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			UiHelper.showErrorToastWithCode(clickListener.adapter.activity,
					code, msg);
		} else {
			UiHelper.showToastMessage(clickListener.adapter.activity,
					"取消禁言成功");
			clickListener.adapter.fragment.requestMutedMembers(true);
		}
	}
}
