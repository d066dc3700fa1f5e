/*
 * Filters asynchronous results before they reach subclass code. Results are dropped when the owner
 * is a finishing Activity or a Fragment that is no longer added. Code 0 goes to onResultCode; a
 * non-zero code goes to onCustomResult if canHandleCustomCode claims it. Any other code becomes an
 * error toast, shown with whatever context ResourceHelper's holder still references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.lang.ref.WeakReference;

public abstract class BaseResultHandler extends ResultCallback {
    private static final String TAG = BaseResultHandler.class.getSimpleName();

    /**
     * onResult calls this only with code 0.
     */
    protected abstract void onResultCode(int code, String message, Object... params);

    protected BaseResultHandler(Context owner) {
        super(owner);
    }

    protected BaseResultHandler(Fragment owner) {
        super(owner);
    }

    @Override
    public void onResult(int code, String message, Object... params) {
        // Owner checks come before the code check, so even a success is discarded for a finishing
        // Activity or a detached Fragment.
        if ((getOwner() instanceof Activity) && ((Activity) getOwner()).isFinishing()) {
            Log.w(TAG, "return for %s is finishing", getOwner());
        } else if ((getOwner() instanceof Fragment) && !((Fragment) getOwner()).isAdded()) {
            Log.w(TAG, "return for %s is not added", getOwner());
        } else if (code == 0) {
            onResultCode(code, message, params);
        } else if (canHandleCustomCode(code)) {
            onCustomResult(code, message, params);
        } else {
            // The toast uses the context from ResourceHelper, not the owner. If the holder or its
            // referent is gone, the error is dropped without a message.
            Context ctx = null;
            WeakReference<Context> holder = ResourceHelper.getContextHolder();
            if (holder != null) {
                ctx = holder.get();
            }
            if (ctx != null) {
                UiHelper.showErrorToastWithCode(ctx, code, message);
            }
        }
    }

    /**
     * Defaults to false, so unless a subclass overrides this, every non-zero code ends as a toast.
     */
    protected boolean canHandleCustomCode(int resultCode) {
        return false;
    }

    protected void onCustomResult(int code, String message, Object... params) {
    }
}
