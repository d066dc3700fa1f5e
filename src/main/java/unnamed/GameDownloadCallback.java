package unnamed;

/**
 * showToast is false for retries, so only a first download confirms with a toast. On failure the
 * view returns to FAIL at the game's last known progress.
 */
class GameDownloadCallback extends ResultCallback
{
    final boolean showToast;
    final int gameId;
    final GameDownloadPresenter presenter;
    
    GameDownloadCallback(GameDownloadPresenter gamedownloadpresenter, Object obj, boolean flag, int i)
    {
        super(obj);
        presenter = gamedownloadpresenter;
        showToast = flag;
        gameId = i;
    }
    
    public void onResult(int i, String s, Object aobj[])
    {
        if (i == 0)
        {
            if (showToast)
            {
                UiHelper.showToastResString(presenter.getActivity(), R.string.download_start_tips);
            }
            return;
        } else
        {
            presenter.view.onItemStateChanged(presenter.getProgress(gameId), ActionState.FAIL);
            UiHelper.showErrorToastWithCode(presenter.getActivity(), i, s);
            return;
        }
    }
}
