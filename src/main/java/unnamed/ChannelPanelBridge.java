package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.rennonix.ga.fw.sdk.widget.CircleImageView;
import com.rennonix.ga.fw.sdk.widget.FloatImageView;

import java.util.List;

/**
 * The app's answers to the float ball (see FloatRegistryA), given by FloatWindowManager. It is also
 * the callback of a voice message recorded by dragging a session off the ball.
 */
public class ChannelPanelBridge implements VoiceRecorderCallback {

    private static FloatWindowManager panels() {
        return FloatWindowManager.getInstance();
    }

    void prepareOverlay() {
        panels().hideKeyboard();
    }

    void populateOverlay(ViewGroup overlay, CallInDialogListener listener) {
        panels().attachMoreView(overlay, listener);
    }

    void populatePanel(ViewGroup panel, ViewGroup root) {
        panels().attachPanels(panel, root);
    }

    void openMainPanel() {
        panels().setVisibleTab(panels().getCurrentTab());
    }

    void openSession(int sessionType, String session) {
        panels().showSession(sessionType, session);
    }

    /**
     * The session's icon was dragged off the ball: a voice message to it starts recording.
     */
    void registerSession(String session, int sessionType, CircleImageView panel) {
        panels().startVoiceRecord(session, this);
    }

    /**
     * Channels left while the ball was away are taken off it.
     */
    void reportSessions(List<Pair<String, Integer>> sessions) {
        if (sessions == null) {
            return;
        }
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        for (Pair<String, Integer> session : sessions) {
            if (session.second == 2 && !(channelService.isInChannel()
                    && session.first.equals("" + channelService.getCurrentChannelId()))) {
                panels().openChat(session.first);
            }
        }
    }

    boolean interceptBack() {
        return panels().dismissCurrentPopup();
    }

    int getPendingCount() {
        return ManagerProxy.getManager(TeamVoiceService.class).getCallInCount();
    }

    int getUnreadCount(String session) {
        for (SessionItem item : panels().getChatList()) {
            if (item.account.equals(session)) {
                return item.unreadCount;
            }
        }
        return 0;
    }

    int getTotalUnreadCount() {
        int total = 0;
        for (SessionItem item : panels().getChatList()) {
            total += item.unreadCount;
        }
        return total;
    }

    void loadSessionIcon(Context context, String session, int sessionType, FloatImageView view) {
        if (sessionType == 2) {
            view.setImageResource(R.drawable.ic_channel_float);
        } else {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, session, view);
        }
    }

    /**
     * The small icon marks the session whose voice room or channel the user is in.
     */
    void applySmallIcon(FloatImageView view, String session) {
        Object type = view.getTag(-4);
        boolean inVoice;
        if (type != null && (Integer) type == 2) {
            ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
            inVoice = channelService.isInChannel() && session.equals("" + channelService.getCurrentChannelId());
        } else {
            inVoice = ManagerProxy.getManager(TeamVoiceService.class).isInRoom(session);
        }
        view.setSmallIconResource(R.drawable.ic_channel_float);
        view.setSmallIconShow(inVoice);
    }

    int getEntryLayoutId() {
        return R.layout.float_call_in_container;
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onAmplitudeUpdate(int amp, int duration) {
    }

    /**
     * Recordings that are not sent are explained in a toast.
     */
    @Override
    public void onRecordFinished(VoiceInfo info) {
        if (info.status == RecordStatus.TOO_SHORT) {
            FloatWindowHelper.showMessage(R.string.chatting_record_time_too_short, 2000L);
        } else if (info.status == RecordStatus.TOO_LONG) {
            FloatWindowHelper.showMessage(R.string.chatting_above_the_maximum_voice_message_time, 2000L);
        }
    }

    @Override
    public void onRecordStop() {
    }
}
