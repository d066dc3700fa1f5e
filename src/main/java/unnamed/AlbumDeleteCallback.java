/*
 * Handles the result of an album delete request: on code 0 it opens the guild album list with a
 * refresh and then closes the info screen; any other code shows an error toast with the code and
 * message.
 */
package unnamed;

class AlbumDeleteCallback extends ResultCallback
{

    final AlbumDeleteClickListener owner;

    AlbumDeleteCallback(AlbumDeleteClickListener listener, Object callbackOwner)
    {
        super(callbackOwner);
        owner = listener;
    }

    public void onResult(int code, String message, Object args[])
    {
        if(code == 0)
        {
            NavigationUtil.startGuildAlbumActivityWithRefresh(owner.activity, true);
            owner.activity.finish();
            return;
        } else
        {
            UiHelper.showErrorToastWithCode(owner.activity, code, message);
            return;
        }
    }
}
