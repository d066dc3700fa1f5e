/*
 * Reports a failed game start from GameDownloadPresenter as an error toast with its code. A zero
 * code does nothing.
 */
package unnamed;

class GameStartCallback4 extends ResultCallback
{
    final GameDownloadPresenter presenter;
    
    GameStartCallback4(GameDownloadPresenter downloadPresenter, Object owner)
    {
        super(owner);
        presenter = downloadPresenter;
    }
    
    public void onResult(int code, String msg, Object args[])
    {
        if (code != 0)
        {
            UiHelper.showErrorToastWithCode(presenter.getActivity(), code, msg);
        }
    }
}
