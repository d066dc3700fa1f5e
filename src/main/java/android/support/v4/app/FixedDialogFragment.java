/*
 * Shows this dialog like DialogFragment.show, but lets the caller choose commitAllowingStateLoss
 * so the add succeeds even after the host has saved its state.
 */
package android.support.v4.app;

/**
 * 可选择以 commitAllowingStateLoss 方式提交的 DialogFragment
 */
public class FixedDialogFragment extends DialogFragment {

    public int show(FragmentManager manager, String tag, boolean allowStateLoss) {
        return show(manager.beginTransaction(), tag, allowStateLoss);
    }

    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(this, tag);
        mViewDestroyed = false;
        // The returned back stack id is stored so later dismissal can refer to this transaction.
        mBackStackId = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        return mBackStackId;
    }
}
