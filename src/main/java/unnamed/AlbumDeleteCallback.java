package unnamed;

class AlbumDeleteCallback extends ResultCallback
{

    final AlbumDeleteClickListener owner;

    AlbumDeleteCallback(AlbumDeleteClickListener albumdeleteclicklistener, Object obj)
    {
        super(obj);
        owner = albumdeleteclicklistener;
    }

    public void onResult(int i, String s, Object aobj[])
    {
        // On success the album list reopens with a refresh before this activity finishes. On
        // failure the activity stays open.
        if(i == 0)
        {
            NavigationUtil.startGuildAlbumActivityWithRefresh(owner.activity, true);
            owner.activity.finish();
            return;
        } else
        {
            UiHelper.showErrorToastWithCode(owner.activity, i, s);
            return;
        }
    }
}
