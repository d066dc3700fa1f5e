package unnamed;

/**
 * Success is silent. Only a failure code produces an error toast.
 */
class GameStartCallback4 extends ResultCallback
{
    final GameDownloadPresenter presenter;
    
    GameStartCallback4(GameDownloadPresenter gamedownloadpresenter, Object obj)
    {
        super(obj);
        presenter = gamedownloadpresenter;
    }
    
    public void onResult(int i, String s, Object aobj[])
    {
        if (i != 0)
        {
            UiHelper.showErrorToastWithCode(presenter.getActivity(), i, s);
        }
    }
}
