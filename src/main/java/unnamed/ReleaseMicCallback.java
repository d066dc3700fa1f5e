/*
 * Result handler for releasing the mic in mode 1. Success and failure both hide the progress view.
 * Success then redraws the seats and the operation panel, while failure shows an error toast
 * instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;

class ReleaseMicCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;

    ReleaseMicCallback(ChannelMicPresenter channelMicPresenter, Context context) {
        super(context);
        this.owner = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG,
                "release Mic success");
        // The same hide, redraw order is used by ChannelMicPresenter for a free-mode release.
        owner.view.getSummerProgress().setVisibility(View.GONE);
        owner.view.updateAdminViewData();
        owner.view.updateOperationData();
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG, "releaseMic %d %s", code, message);
        // The progress view is also hidden on failure, so it never stays visible after a reply.
        owner.view.getSummerProgress().setVisibility(View.GONE);
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }
}
