/*
 * Result callback for starting a game: any non-zero code shows an error toast on the owning
 * listener's fragment, and success shows nothing.
 */
package unnamed;

 class GameStartCallback3 extends ResultCallback {

    final GameDownloadActionListener2 owner;

    GameStartCallback3(GameDownloadActionListener2 gameDownloadActionListener, Object callbackOwner) {
        super(callbackOwner);
        this.owner = gameDownloadActionListener;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(owner.fragment.getActivity(), code, message);
        }
    }
}
