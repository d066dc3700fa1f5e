package unnamed;

import android.support.v4.app.Fragment;

/**
 * Result handler owned by a fragment that only reacts to failures: a non-zero code reaches
 * onResultCode while the fragment is added; success and late results are dropped.
 */
public abstract class FragmentResultCallback extends BaseResultHandler {

    protected FragmentResultCallback(Fragment owner) {
        super(owner);
    }

    @Override
    public void onResult(int code, String message, Object... params) {
        if (code != 0 && ((Fragment) getOwner()).isAdded()) {
            onResultCode(code, message, params);
        }
    }
}
