/*
 * Result of starting a game. A non-zero code shows an error toast on the detail screen's activity;
 * success does nothing here.
 */
package unnamed;

class GameStartCallback2 extends ResultCallback{
    final GameDownloadActionListener listener;
    GameStartCallback2(GameDownloadActionListener listener,Object owner) {
        super(owner);
        this.listener = listener;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if(resultCode != 0) {
            UiHelper.showErrorToastWithCode(listener.detail.getActivity(),resultCode,message);
        }
    }
};
