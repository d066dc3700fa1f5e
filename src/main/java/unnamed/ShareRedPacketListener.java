/*
 * Shares the won prize as a web link from the prize dialog's button. The share URL is built from
 * the gift id, and the link carries fixed Chinese title and description texts with the default
 * image.
 */
package unnamed;

import android.content.DialogInterface;

class ShareRedPacketListener implements DialogInterface.OnClickListener {

    final RedPacketStagePresenter presenter;

    final RedPacketGift prize;

    ShareRedPacketListener(RedPacketStagePresenter presenter, RedPacketGift prize) {
        this.presenter = presenter;
        this.prize = prize;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        String shareUrl = UrlConfig.getRedPacketShareUrl(presenter.getHostActivity(), prize.giftId);
        ShareUtil.shareWebLink(presenter.getHostActivity(), "春节红包任你抢", "春节红包任你抢",
                "星聊春节红包活动，海量福利，先抢先得！每天晚上8点~9点准时开始！", shareUrl, shareUrl, ShareUtil.DEFAULT_IMAGE_URL,
                2);
    }
}
