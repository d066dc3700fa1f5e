/*
 * Implements ChannelOperator by turning each screen action into a ManagerProxy service call. Each
 * call gets a callback object holding this presenter and the host activity. The callbacks read the
 * package-private view and channelId fields back to hide the progress bar, redraw the host, or
 * chain a further request. Mic actions branch on the mic mode, which is read from ChannelService
 * on every call rather than cached.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.plugin.channel.ChannelInfo;

/**
 * Carries out mic, chat and enter or quit actions for the current channel through
 * ChannelMicService, for channels other than type 1.
 */
public class ChannelMemberPresenter implements ChannelOperator {
    /**
     * Log tag shared by the callback classes that serve this presenter.
     */
    static final String TAG = ChannelMemberPresenter.class.getSimpleName();

    /**
     * Package-private so the callbacks, such as EnterChannelCallback2, can read it.
     */
    int channelId;
    private String accountId;
    ChannelViewHost view;

    public ChannelMemberPresenter(ChannelViewHost channelViewHost, int channelId) {
        this.view = channelViewHost;
        // The account is read once here, the channel is the screen's; a later switch is not picked up.
        this.accountId = ManagerProxy.getManager(AccountService.class).getMyAccount();
        this.channelId = channelId;
    }

    /**
     * Works as a toggle: if the mic is already on it is released; otherwise the presenter either
     * applies directly or opens a seat first.
     */
    @Override
    public void requestMic(int i) {
        if (ManagerProxy.getManager(ChannelService.class).isMicEnable()) {
            releaseMic();
            return;
        }
        int size = ManagerProxy.getManager(ChannelMicService.class).getCurrentChannelMicList().size();
        int micEntryClosesize = ManagerProxy.getManager(ChannelMicService.class).getMicEntryClosesize();
        boolean hasChannelPermission = ManagerProxy.getManager(ChannelMicService.class).hasChannelPermission(accountId);
        // A seat is opened first only when all of these hold: the mode is 1, this account has
        // channel permission, listed mics plus closed seats reach at least i, and at least one
        // seat is closed. MicEntryOpenCallback2 then calls applyForMic. Example: with i = 8, 5
        // listed and 2 closed, 7 < 8, so it applies directly; with 3 closed, 8 is not below 8, so
        // it opens a seat.
        if (getMicMode2() != 1 || !hasChannelPermission || size + micEntryClosesize < i || micEntryClosesize <= 0) {
            applyForMic();
        } else {
            openMicEntry();
        }
    }

    @Override
    public void setMicMode(final int i) {
        // The channel type is sent along with the new mode, and MicModeCallback keeps the
        // requested mode to choose its success toast.
        int channelType = ManagerProxy.getManager(ChannelService.class).getChannelInfo(this.channelId).channelType;
        ManagerProxy.getManager(ChannelMicService.class).requestSetChannelMicMode(this.channelId, i,channelType, new MicModeCallback(this, this.view.getActivity(), i));
    }

    private void openMicEntry() {
        ManagerProxy.getManager(ChannelMicService.class).openChannelMicEntryReq(this.channelId, new MicEntryOpenCallback2(this, this.view.getActivity()));
    }

    /**
     * Package-private so MicEntryOpenCallback2 can apply once a seat entry has been opened.
     */
    final void applyForMic() {
        ManagerProxy.getManager(ChannelMicService.class).requestChannelMic(this.channelId, new MicApplyCallback(this, this.view.getActivity()));
    }

    private void releaseMic() {
        // In mode 1 the release goes to the server and MicReleaseCallback redraws the views. In
        // other modes releaseChannelMicForFreeMode takes no callback, so the progress bar is
        // hidden and the views redrawn right here.
        if (getMicMode2() == 1) {
            ManagerProxy.getManager(ChannelMicService.class).releaseChannelMic(this.channelId, new MicReleaseCallback(this, this.view.getActivity()));
            return;
        }
        this.view.getSummerProgress().setVisibility(View.GONE);
        ManagerProxy.getManager(ChannelMicService.class).releaseChannelMicForFreeMode();
        this.view.updateAdminViewData();
        this.view.updateOperationData();
    }

    @Override
    public void toggleMute() {
        // The branch follows the service's current mute state, and the operation panel is
        // refreshed in both branches.
        if (ManagerProxy.getManager(ChannelMicService.class).isMute()) {
            ManagerProxy.getManager(ChannelMicService.class).recover();
            this.view.updateOperationData();
            return;
        }
        ManagerProxy.getManager(ChannelMicService.class).mute();
        this.view.updateOperationData();
    }

    @Override
    public void refreshMicList() {
        ManagerProxy.getManager(ChannelMicService.class).requestChannelMicList(this.channelId, new MicListCallback(this, this.view.getActivity()));
    }

    @Override
    public void inviteFriends(ChannelInfo channelInfo) {
        // The share title and text embed the channel name and display id, and the image is the
        // creator's face URL.
        String title = "我在【" + channelInfo.channelName + "】等你";
        String text = "快下载TT语音，搜索房间号" + channelInfo.displayId + "，和我一起组队开黑吧！";
        String faceUrl = UrlConfig.getFaceUrl(channelInfo.creatorAccount);
        ShareUtil.showShareChannel(this.view.getActivity(), "邀请玩伴", title, text, UrlConfig.getChannelShareUrlVariant(channelInfo.creatorAccount, channelInfo.displayId), faceUrl, 3, channelInfo);
    }

    @Override
    public void sendTextMessage(String content) {
        ManagerProxy.getManager(ChannelService.class).sendChannelTextMsg(content, new TextSendCallback(this, this.view.getActivity()));
    }

    @Override
    public void quitChannel2(ChannelInfo channelInfo) {
        ManagerProxy.getManager(ChannelMicService.class).quitChannel(this.channelId, new QuitChannelCallback2(this, this.view.getActivity(), channelInfo));
    }

    @Override
    public void enterChannel2(ChannelInfo channelInfo) {
        // Passes an empty string and the channel's display id. On success EnterChannelCallback2
        // refreshes the views and requests the mic list.
        ManagerProxy.getManager(ChannelMicService.class).enterChannel(this.view.getActivity(), this.channelId, "", channelInfo.getDisplayId(), new EnterChannelCallback2(this, this.view.getActivity(), channelInfo));
    }

    @Override
    public boolean hasChannelPermission2(String accountId) {
        return ManagerProxy.getManager(ChannelMicService.class).hasChannelPermission(accountId);
    }

    @Override
    public int getMicMode2() {
        // Read fresh on every call, so a mode change reaches the next mic request and the
        // callbacks immediately.
        return ManagerProxy.getManager(ChannelService.class).getMicMode();
    }
}
