/*
 * Result handler for taking the mic. Both outcomes hide the progress view. Failure toasts the
 * error code.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;

class RequestMicCallback extends BaseResultHandler {
    final ChannelMicPresenter owner;

    RequestMicCallback(ChannelMicPresenter channelMicPresenter, Context context) {
        super(context);
        this.owner = channelMicPresenter;
    }

    @Override
    public void onResultCode(int code, String message, Object... data) {
        Log.i(ChannelMicPresenter.TAG,
                "request Mic success");
        owner.view.getSummerProgress().setVisibility(View.GONE);
        // Mode 1 reloads the mic list from the server, and MicListRequestCallback then redraws the
        // view. Other modes claim the mic through the free-mode call and redraw at once.
        if (owner.getMicMode2() == 1) {
            owner.refreshMicList();
        } else {
            ManagerProxy.getManager(ChannelService.class)
                    .requestChannelMicForFreeMode();
            owner.view.updateAdminViewData();
            owner.view.updateOperationData();
        }
    }

    @Override
    protected void onCustomResult(int code, String message, Object... data) {
        owner.view.getSummerProgress().setVisibility(View.GONE);
        UiHelper.showErrorToastWithCode(owner.view.getActivity(), code, message);
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        return true;
    }
}
