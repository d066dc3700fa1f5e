/*
 * Receives the outcome of a game start requested from a download button and shows an error toast
 * with the code and description for any non-zero code.
 */
package unnamed;

class GameStartCallback extends ResultCallback {

    final GameButtonListener parent;

    GameStartCallback(GameButtonListener parent, Object owner) {
        super(owner);
        this.parent = parent;
    }

    @Override
    public void onResult(int errorCode, String desc, Object... extra) {
        if (errorCode != 0) {
            UiHelper.showErrorToastWithCode(parent.adapter.fragment.getActivity(), errorCode, desc);
        }
    }
}
