/*
 * Handles the reply to a download request made by GameDownloadPresenter.downloadGame. Code 0 means
 * the request was accepted, and a start toast appears only when showToast is set. Any other code
 * marks the item as failed in the view, keeping its current progress, and shows the error toast.
 */
package unnamed;

class GameDownloadCallback extends ResultCallback
{
    final boolean showToast;
    final int gameId;
    final GameDownloadPresenter presenter;
    
    GameDownloadCallback(GameDownloadPresenter presenter, Object owner, boolean showToast, int gameId)
    {
        super(owner);
        this.presenter = presenter;
        this.showToast = showToast;
        this.gameId = gameId;
    }
    
    public void onResult(int code, String msg, Object args[])
    {
        if (code == 0)
        {
            if (showToast)
            {
                UiHelper.showToastResString(presenter.getActivity(), R.string.download_start_tips);
            }
            return;
        } else
        {
            // Replaces the LOADING state set before the request. getProgress gives -1 for a game
            // with no recorded progress.
            presenter.view.onItemStateChanged(presenter.getProgress(gameId), ActionState.FAIL);
            UiHelper.showErrorToastWithCode(presenter.getActivity(), code, msg);
            return;
        }
    }
}
