/*
 * Carries out the MicPresenterContract actions through ChannelService for the channel that is
 * current when the presenter is built. Most actions send a request with a ResultCallback subclass
 * that holds this presenter. On reply, that callback updates the PanelCallback view or shows an
 * error toast through the context and view fields. requestMic and releaseMic call view.onStart
 * first, and their callbacks call view.reset on every reply.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class MicPresenter implements MicPresenterContract {
    private static final String TAG;
    private int channelId;
    Context context;
    private String myAccount;
    PanelCallback view;

    static {
        TAG = MicPresenter.class.getSimpleName();
    }

    public MicPresenter(PanelCallback view, Context context) {
        this.view = view;
        this.context = context;
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // The channel id is read once, so later calls keep targeting this channel even if the
        // current channel changes.
        this.channelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
    }

    @Override
    public void requestMic() {
        this.view.onStart();
        ManagerProxy.getManager(ChannelService.class).requestChannelMic(this.channelId, new RequestMicCallback2(this, this.context));
    }

    @Override
    public void releaseMic() {
        this.view.onStart();
        // Mic mode 1 releases through a server request; any other mode releases locally and
        // updates the view at once, with no callback.
        if (getMicMode() == 1) {
            ManagerProxy.getManager(ChannelService.class).releaseChannelMic(this.channelId, new ReleaseMicCallback2(this, this.context));
        } else {
            this.view.reset();
            ManagerProxy.getManager(ChannelService.class).releaseChannelMicForFreeMode();
            this.view.onPause();
        }
    }

    @Override
    public void setMicMode(int micMode) {
        // The channel's type is looked up and sent along with the requested mode.
        int format = ManagerProxy.getManager(ChannelService.class).getChannelInfo(this.channelId).channelType;
        ManagerProxy.getManager(ChannelService.class).requestSetChannelMicMode(this.channelId, micMode, format, new SetMicModeCallback(this, this.context, micMode));
    }

    @Override
    public void loadMicList() {
        ManagerProxy.getManager(ChannelService.class).requestChannelMicList(this.channelId, new LoadMicListCallback(this, this.context));
    }

    @Override
    public void quitChannel() {
        // The title switches to the quitting text before the request goes out;
        // QuitChannelCallback4 resets the view when the reply arrives.
        this.view.setTitle(this.context.getString(R.string.channel_quitting));
        ManagerProxy.getManager(ChannelService.class).quitChannel(this.channelId, new QuitChannelCallback4(this, this.context));
    }

    @Override
    public boolean hasPermission(String userId) {
        return ManagerProxy.getManager(ChannelService.class).hasChannelPermission(userId);
    }

    @Override
    public void setMicEntryOpen(boolean isOpen) {
        // isOpen is not sent to the service; it only tells the callback whether to request the mic
        // after the slot opens.
        ManagerProxy.getManager(ChannelService.class).openChannelMicEntryReq(this.channelId, new OpenMicEntryCallback(this, this.context, isOpen));
    }

    @Override
    public void setMicEntryClosed(int slot) {
        ManagerProxy.getManager(ChannelService.class).closeChannelMicEntryReq(this.channelId, slot, new CloseMicEntryCallback(this, this.context));
    }

    @Override
    public void kickoutMics(List<Integer> uids) {
        ManagerProxy.getManager(ChannelService.class).kickoutChannelMicReq(this.channelId, uids, new KickoutMicCallback(this, this.context));
    }

    @Override
    public int getMicMode() {
        return ManagerProxy.getManager(ChannelService.class).getMicMode();
    }
}
