/*
 * Ends the join request sent by JoinGuildDialogListener. Loading is dismissed first. Success shows
 * a toast and then finishes the activity through FinishActivityRunnable, and failure shows an
 * error toast.
 */
package unnamed;

import android.os.Handler;

class JoinGuildCallback extends ResultCallback {
    final JoinGuildDialogListener listener;

    JoinGuildCallback(JoinGuildDialogListener joinGuildDialogListener, Object attach) {
        super(attach);
        this.listener = joinGuildDialogListener;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.listener.fragment.getActivity(), code, msg);
            return;
        }
        UiHelper.showToastResId(this.listener.fragment.getActivity(), R.string.join_guild_apply_success);
        // The finish is posted 100 ms later on a Handler bound to the current thread's looper
        // instead of being called directly.
        new Handler().postDelayed(new FinishActivityRunnable(this), 100);
    }
}
