/*
 * Holds two share handlers that callers install, and forwards share requests to them:
 * shareInternal goes to the internal handler and share goes to the other. A call made before its
 * handler is set only logs a warning. Nothing is queued, and the given callback is never called.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.model.proto.Tplugin;
import com.rennonix.ga.plugin.share.ShareParams;

public class ShareManager {

    private static final String TAG = ShareManager.class.getSimpleName();

    private ShareCallback2 shareInternalHandler;

    private ShareCallback2 shareHandler;

    ShareManager() {

    }

    /**
     * The instance lives in ShareManagerHolder and is created when that class is first
     * initialized.
     */
    public static ShareManager getInstance() {
        return ShareManagerHolder.instance;
    }

    public void setShareInternalHandler(ShareCallback2 shareInternalHandler) {
        this.shareInternalHandler = shareInternalHandler;
    }

    public void shareInternal(Context context, ShareParams params) {
        if (this.shareInternalHandler != null) {
            shareInternalHandler.invoke(context, params);
        } else {
            Log.w(TAG, "shareInternal not init");
        }
    }

    public void setShareHandler(ShareCallback2 shareHandler) {
        this.shareHandler = shareHandler;
    }

    public void share(Tplugin.ShareInfo info, ResultCallback callback) {
        if (this.shareHandler != null) {
            shareHandler.invoke(info, callback);
        } else {
            Log.w(TAG, "share not init");
        }
    }
}
