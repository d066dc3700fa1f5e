/*
 * Rename result handler created by RoomNameEditClickListener. It dismisses loading and shows an
 * error toast on a nonzero code. On zero it shows rename_ok and sets channelNameText from
 * extra[1], which must be a CharSequence.
 */
package unnamed;

class RoomPasswordSetCallback extends ResultCallback {
    final RoomNameEditClickListener outer;

    RoomPasswordSetCallback(RoomNameEditClickListener outer, Object target) {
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
