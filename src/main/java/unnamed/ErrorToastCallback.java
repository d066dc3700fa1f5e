package unnamed;

/**
 * Result of starting the game of a drawn red gift package: a failure shows a toast with its code.
 */
class ErrorToastCallback extends ResultCallback {
    final DrawRedGiftClickListener listener;

    ErrorToastCallback(DrawRedGiftClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(this.listener.fragment.getActivity(), resultCode, msg);
        }
    }
}
