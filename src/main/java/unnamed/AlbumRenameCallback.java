package unnamed;

import android.content.Intent;

class AlbumRenameCallback extends ResultCallback
{

    final AlbumRenameClickListener owner;

    AlbumRenameCallback(AlbumRenameClickListener albumrenameclicklistener, Object obj)
    {
        super(obj);
        owner = albumrenameclicklistener;
    }

    public void onResult(int i, String s, Object aobj[])
    {
        // Success also needs the new name in aobj[1]. A zero code without it is handled like a
        // failure.
        if(i == 0 && aobj != null && aobj.length > 1)
        {
            String albumname = (String)aobj[1];
            Intent intent = new Intent();
            intent.putExtra("extra_result_album_name", albumname);
            // The new name goes back to the calling activity with RESULT_OK (-1).
            owner.activity.setResult(-1, intent);
            owner.activity.finish();
            return;
        } else
        {
            UiHelper.showErrorToastWithCode(owner.activity, i, s);
            return;
        }
    }
}
