/*
 * Carries out the MicPresenterContract actions for the current channel, mostly through
 * ChannelMicService. The channel id, channel info, mic mode and the local free-mode release still
 * come from ChannelService. Each server request carries a Secondary callback that updates the
 * PanelCallback view or shows an error toast through this presenter's context and view fields.
 * requestMic and releaseMic call view.onStart before anything else.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class SecondaryMicPresenter implements MicPresenterContract {
    private static final String TAG;
    private int channelId;
    Context context;
    private String myAccount;
    PanelCallback view;

    static {
        TAG = SecondaryMicPresenter.class.getSimpleName();
    }

    public SecondaryMicPresenter(PanelCallback view, Context context) {
        this.view = view;
        this.context = context;
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // The channel id is fixed at construction; the presenter does not follow later channel
        // switches.
        this.channelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
    }

    @Override
    public void requestMic() {
        this.view.onStart();
        ManagerProxy.getManager(ChannelMicService.class).requestChannelMic(this.channelId, new SecondaryRequestMicCallback(this, this.context));
    }

    @Override
    public void releaseMic() {
        this.view.onStart();
        // Mode 1 releases through ChannelMicService with a callback; other modes release locally
        // and, unlike MicPresenter, also refresh the view straight away.
        if (getMicMode() == 1) {
            ManagerProxy.getManager(ChannelMicService.class).releaseChannelMic(this.channelId, new SecondaryReleaseMicCallback(this, this.context));
        } else {
            this.view.reset();
            ManagerProxy.getManager(ChannelService.class).releaseChannelMicForFreeMode();
            this.view.onPause();
            this.view.refresh();
        }
    }

    @Override
    public void setMicMode(int micMode) {
        // The channel type from ChannelService is sent along with the requested mode.
        int form = ManagerProxy.getManager(ChannelService.class).getChannelInfo(this.channelId).channelType;
        ManagerProxy.getManager(ChannelMicService.class).requestSetChannelMicMode(this.channelId, micMode, form, new SecondarySetMicModeCallback(this, this.context, micMode));
    }

    @Override
    public void loadMicList() {
        ManagerProxy.getManager(ChannelMicService.class).requestChannelMicList(this.channelId, new SecondaryLoadMicListCallback(this, this.context));
    }

    @Override
    public void quitChannel() {
        this.view.setTitle(this.context.getString(R.string.channel_quitting));
        ManagerProxy.getManager(ChannelMicService.class).quitChannel(this.channelId, new SecondaryQuitChannelCallback(this, this.context));
    }

    @Override
    public boolean hasPermission(String account) {
        return ManagerProxy.getManager(ChannelMicService.class).hasChannelPermission(account);
    }

    @Override
    public void setMicEntryOpen(boolean isOpen) {
        // isOpen stays on the callback side, where it decides whether requestMic follows a
        // successful open.
        ManagerProxy.getManager(ChannelMicService.class).openChannelMicEntryReq(this.channelId, new SecondaryOpenMicEntryCallback(this, this.context, isOpen));
    }

    @Override
    public void setMicEntryClosed(int slot) {
        ManagerProxy.getManager(ChannelMicService.class).closeChannelMicEntryReq(this.channelId, slot, new SecondaryCloseMicEntryCallback(this, this.context));
    }

    @Override
    public void kickoutMics(List<Integer> uids) {
        ManagerProxy.getManager(ChannelMicService.class).kickoutChannelMicReq(this.channelId, uids, new SecondaryKickoutMicCallback(this, this.context));
    }

    @Override
    public int getMicMode() {
        // The mode is read from ChannelService on every call rather than cached here.
        return ManagerProxy.getManager(ChannelService.class).getMicMode();
    }
}
