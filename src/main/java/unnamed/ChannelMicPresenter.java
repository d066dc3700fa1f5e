/*
 * Carries out the chat screen's mic, mute, share, message and enter/quit actions against the
 * channel service, and reports back through ChannelViewHost. Each server request gets a result
 * handler built from this presenter and the host activity. On success or failure that handler
 * updates the view and in some cases calls back into this presenter, as in refreshMicList or
 * requestMic. In mic mode 1, seats are released and the list is reloaded through server calls; in
 * other modes the free-mode service calls are used. The state is just the view, account and
 * channel id fixed at construction.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelMicPresenter implements ChannelOperator {
    /**
     * Account whose channel permission decides, in requestMic, whether a closed seat may be
     * opened.
     */
    private String myAccount;
    int channelId;

    /**
     * Log tag shared by the result callbacks of this presenter.
     */
    static final String TAG = ChannelMicPresenter.class
            .getSimpleName();
    /**
     * Read by every callback as owner.view, to get the activity for toasts and to refresh the
     * screen.
     */
    ChannelViewHost view;

    /**
     * The account is read once here and the channel id is the screen's. Every later request uses
     * these values, even if the current channel changes.
     */
    public ChannelMicPresenter(ChannelViewHost view, int channelId) {
        this.view = view;
        this.myAccount = ManagerProxy.getManager(AccountService.class)
                .getMyAccount();
        this.channelId = channelId;
    }

    @Override
    public void requestMic(int pos) {
        // The same entry point toggles: if the service reports the mic as enabled, the call
        // releases it and pos is ignored.
        if (ManagerProxy.getManager(ChannelService.class).isMicEnable()) {
            releaseMic();
        } else {
            int currentMicSize = ManagerProxy.getManager(ChannelService.class)
                    .getCurrentChannelMicList().size();
            int micCountLimit = ManagerProxy.getManager(ChannelService.class)
                    .getMicEntryClosesize();
            boolean hasChannelPermission = ManagerProxy
                    .getManager(ChannelService.class).hasChannelPermission(
                            myAccount);
            // In mode 1 a permitted user first opens a closed seat when pos lies within list size
            // plus closed count. Example: list size 3, closed count 2 and pos 5 gives 3+2 >= 5, so
            // a seat is opened, and pos 6 requests the mic directly. With no closed seats (count
            // 0), the mic is requested directly too.
            if (getMicMode2() == 1) {
                if (hasChannelPermission && (currentMicSize + micCountLimit) >= pos
                        && micCountLimit > 0) {
                    openMicEntry();
                } else {
                    requestMic();
                }
            } else {
                requestMic();
            }
        }
    }

    @Override
    public void setMicMode(int micMode) {
        // The channel type sent with the new mode is read from the service's info for channelId,
        // so that info must be available.
        ChannelInfo channelInfo = ManagerProxy
                .getManager(ChannelService.class).getChannelInfo(
                        channelId);
        int channelType = channelInfo.channelType;
        ManagerProxy.getManager(ChannelService.class)
                .requestSetChannelMicMode(
                        channelId,
                        micMode,
                        channelType,
                        new MicModeRequestCallback(this, view
                                        .getActivity(), micMode));
    }

    /**
     * On success MicEntryOpenCallback refreshes the seats and then calls requestMic(), so the seat
     * is opened before it is taken.
     */
    private void openMicEntry() {
        ManagerProxy.getManager(ChannelService.class)
                .openChannelMicEntryReq(channelId,
                        new MicEntryOpenCallback(this, view.getActivity()));
    }


    /**
     * Package-visible so MicEntryOpenCallback can chain into it. RequestMicCallback hides the
     * progress view and finishes the take according to the mic mode.
     */
    final void requestMic() {
        ManagerProxy.getManager(ChannelService.class).requestChannelMic(
                channelId, new RequestMicCallback(this, view.getActivity()));
    }

    private void releaseMic() {
        // Mode 1 releases through the server and updates the view in ReleaseMicCallback. Other
        // modes release at once through the free-mode call and do the same view steps here.
        if (getMicMode2() == 1) {
            ManagerProxy.getManager(ChannelService.class).releaseChannelMic(
                    channelId, new ReleaseMicCallback(this, view.getActivity()));
        } else {
            view.getSummerProgress().setVisibility(View.GONE);
            ManagerProxy.getManager(ChannelService.class)
                    .releaseChannelMicForFreeMode();
            view.updateAdminViewData();
            view.updateOperationData();
        }
    }

    @Override
    public void toggleMute() {
        // Chooses mute or recover by the service's current mute state; both branches then refresh
        // the operation data.
        if (ManagerProxy.getManager(ChannelService.class).isMute()) {
            ManagerProxy.getManager(ChannelService.class).recover();
            view.updateOperationData();
        } else {
            ManagerProxy.getManager(ChannelService.class).mute();
            view.updateOperationData();
        }
    }

    @Override
    public void refreshMicList() {
        ManagerProxy.getManager(ChannelService.class).requestChannelMicList(
                channelId, new MicListRequestCallback(this, view.getActivity()));
    }

    @Override
    public void inviteFriends(ChannelInfo channelInfo) {
        GuildDetailInfo guildDetailInfo = ManagerProxy.getManager(
                GuildService.class).getMyGuildInfo();
        // Share title, text, icon and link come from the user's own guild info, except for the
        // channel name in the title.
        String title = "我在【" + channelInfo.channelName + "】等你";
        String content = "快下载Voxa，搜索公会：" + guildDetailInfo.getDisplayName() + "(公会ID：" + guildDetailInfo.getGuildID() + ")，和我一起组队开黑吧！";
        String icon = UrlConfig.getFaceUrl(guildDetailInfo.getAccount());
        // The guild ID is narrowed to int for the share URL builder.
        final String url = UrlConfig.getChannelShareUrl(channelInfo.channelName, (int) guildDetailInfo.getGuildID());
        String shareTitle = "邀请玩伴";
        ShareUtil.showShareChannel(view.getActivity(), shareTitle, title, content, url, icon, 1, channelInfo);
    }

    @Override
    public void sendTextMessage(String trim) {
        // SendTextMsgCallback does nothing on success and only toasts failures.
        ManagerProxy.getManager(ChannelService.class)
                .sendChannelTextMsg(
                        trim, new SendTextMsgCallback(this, view.getActivity()));
    }

    @Override
    public void quitChannel2(ChannelInfo currentChannelInfo) {

        // On success QuitChannelCallback toasts with currentChannelInfo's name and finishes the
        // activity.
        ManagerProxy
                .getManager(ChannelService.class)
                .quitChannel(
                        channelId,
                        new QuitChannelCallback(this, view.getActivity(),
                                currentChannelInfo));
    }


    @Override
    public void enterChannel2(ChannelInfo info) {
        // Enters the channel id fixed at construction. The title is set from the entered room's
        // info after success.
        ManagerProxy.getManager(ChannelService.class).enterChannel(
                view.getActivity(), channelId, "",
                0, new EnterChannelCallback(this, view.getActivity(), info));
    }


    /**
     * Works for any account, not only this user's; MicSeatClickListener makes the same service
     * check both for the caller and for a seat holder.
     */
    @Override
    public boolean hasChannelPermission2(String accountId) {
        return ManagerProxy.getManager(ChannelService.class).hasChannelPermission(
                accountId);
    }

    /**
     * Read from the service on each call rather than stored, so callers always see the service's
     * current mode.
     */
    @Override
    public int getMicMode2() {
        return ManagerProxy.getManager(ChannelService.class).getMicMode();
    }
}
