package unnamed;

import android.app.Activity;
import android.content.Intent;

class AlbumRenameCallback extends ResultCallback
{

    final AlbumRenameClickListener owner;

    AlbumRenameCallback(AlbumRenameClickListener listener, Object callbackOwner)
    {
        super(callbackOwner);
        owner = listener;
    }

    public void onResult(int code, String message, Object args[])
    {
        // Success also needs the new name in args[1]. A zero code without it is handled like a
        // failure.
        if(code == 0 && args != null && args.length > 1)
        {
            String albumname = (String)args[1];
            Intent intent = new Intent();
            intent.putExtra("extra_result_album_name", albumname);
            // The new name goes back to the calling activity with RESULT_OK.
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
            return;
        } else
        {
            UiHelper.showErrorToastWithCode(owner.activity, code, message);
            return;
        }
    }
}
