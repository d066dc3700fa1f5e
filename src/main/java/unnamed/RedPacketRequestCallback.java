/*
 * Handles a lottery request's result by the stage type in the first result argument. The normal
 * stage may show a guild buff text, and the repeated stage shows a prize dialog or an error. Both
 * of those schedule a page reset two seconds later, while any other or missing stage refreshes the
 * view at once. Custom codes take a similar path with failure messages, and always end with an
 * error toast.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.Log;

class RedPacketRequestCallback extends BaseResultHandler {

    final RedPacketStagePresenter presenter;

    RedPacketRequestCallback(RedPacketStagePresenter presenter, Fragment fragment) {
        super(fragment);
        this.presenter = presenter;
    }

    @Override
    protected void onResultCode(int lotteryCode, String lotteryMsg, Object... args) {
        Log.i(RedPacketStagePresenter.TAG, "onSuccess %d %s", lotteryCode, lotteryMsg);
        if (args != null && args.length > 0) {
            RedPacketStageInfo stageInfo = (RedPacketStageInfo) args[0];
            Log.i(RedPacketStagePresenter.TAG, "onSuccess %s", stageInfo);
            if (stageInfo != null) {
                if (presenter.isNormalStage(stageInfo.type)) {
                    // 刷buff
                    if (args.length > 2) {
                        // The buff is optional: if it is absent or null no message appears, but
                        // the reset below is still scheduled.
                        RedPacketGuildBuff guildBuff = (RedPacketGuildBuff) args[2];
                        Log.i(RedPacketStagePresenter.TAG, "buff %s", guildBuff);
                        if (guildBuff != null)
                            presenter.host.showMessage(guildBuff.getBuffText());
                    }
                    // 2秒后重置页面
                    presenter.handler.postDelayed(presenter.resetStageRunnable, 2000L);
                } else if (presenter.isRepeatedStage(stageInfo.type)) {
                    if (args.length > 1) {
                        RedPacketGift redPacketGift = (RedPacketGift) args[1];
                        Log.i(RedPacketStagePresenter.TAG, "gift %s", redPacketGift);
                        // A gift brings a toast and the prize dialog; a null gift or a missing
                        // argument gets the error string instead.
                        if (redPacketGift != null) {
                            presenter.host.showToastRes(1);
                            presenter.showPrizeDialog(redPacketGift);
                        } else
                            presenter.host.showMessage(presenter.getStringById(R.string.red_packet_error));
                    } else {
                        presenter.host.showMessage(presenter.getStringById(R.string.red_packet_error));
                    }
                    // 2秒后重置页面
                    presenter.handler.postDelayed(presenter.resetStageRunnable, 2000L);
                } else {
                    presenter.host.refreshView();
                }
            } else {
                presenter.host.refreshView();
            }
        } else {
            presenter.host.refreshView();
        }
    }

    @Override
    protected boolean canHandleCustomCode(int code) {
        // Returning true sends every custom code to onCustomResult.
        return true;
    }

    @Override
    protected void onCustomResult(int lotteryCode, String lotteryMsg, Object... args) {
        Log.i(RedPacketStagePresenter.TAG, "onSpecial %d %s", lotteryCode, lotteryMsg);
        if (args != null && args.length > 0) {
            RedPacketStageInfo stageInfo = (RedPacketStageInfo) args[0];
            if (stageInfo == null)
                presenter.host.refreshView();
            else if (presenter.isNormalStage(stageInfo.type)) {
                presenter.host.showMessage("强行刷buff失败，请重试！");
                // 2秒后重置页面
                presenter.handler.postDelayed(presenter.resetStageRunnable, 2000L);
            } else if (presenter.isRepeatedStage(stageInfo.type)) {
                presenter.host.showMessage(presenter.getStringById(R.string.red_packet_error));
                // 2秒后重置页面
                presenter.handler.postDelayed(presenter.resetStageRunnable, 2000L);
            } else
                presenter.host.refreshView();
        } else
            presenter.host.refreshView();
        // The coded error toast follows the stage branch in every case, including when the
        // arguments are missing.
        UiHelper.showErrorToastWithCode(presenter.getHostActivity(), lotteryCode, lotteryMsg);
    }
}
