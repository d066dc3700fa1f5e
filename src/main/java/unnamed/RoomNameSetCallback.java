/*
 * Rename result handler created by RoomPasswordEditClickListener. It dismisses loading and shows
 * an error toast for a nonzero code. On zero it shows rename_ok and puts the new name from
 * extra[1] into channelNameText.
 */
package unnamed;

class RoomNameSetCallback extends ResultCallback {

    final RoomPasswordEditClickListener outer;

    RoomNameSetCallback(RoomPasswordEditClickListener outer, Object target) {
        super(target);
        this.outer = outer;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        UiHelper.dismissLoading();
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(outer.fragment.getActivity(), resultCode, message);
        } else {
            UiHelper.showToastResString(outer.fragment.getActivity(), R.string.rename_ok);
            outer.fragment.channelNameText.setText((CharSequence) extra[1]);
        }
    }
}
