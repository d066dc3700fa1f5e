package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the one voice channel the user is in, whichever app entered it: app id 0 is the guild
 * channel service, other ids are plugins. Each app registers a ForceQuitListener, which is told
 * when another app's enter takes the channel away from it.
 */
public class ChannelManager2 extends BaseManager implements ChannelService2 {

    private final Map<Integer, ForceQuitListener> listeners = new HashMap<Integer, ForceQuitListener>();
    private int currentAppId;
    private int currentChannelId;
    // the app id and channel type of the enter, and the channel of the quit, that await their answer
    private int enteringAppId;
    private int enteringChannelType;
    private int quittingChannelId;

    public ChannelManager2(Context context) {
    }

    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{423, 424};
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    public int getCurrentAppId() {
        return currentAppId;
    }

    @Override
    public int getCurrentChannelId() {
        return currentChannelId;
    }

    @Override
    public void registerChannelService(int appId, ForceQuitListener listener) {
        listeners.put(appId, listener);
    }

    /**
     * On success the callback gets the entered ChannelInfo and the channel type.
     */
    @Override
    public void enterChannel(Context context, int appId, int channelId, String password, UInt32Triple filter, int channelType, ResultCallback callback) {
        Log.i(className, "enterChannel app %d channel %d", appId, channelId);
        if (isInChannel() && (currentAppId != appId || currentChannelId != channelId)) {
            ForceQuitListener listener = listeners.get(currentAppId);
            if (listener != null) {
                listener.onForceQuit(currentAppId, currentChannelId);
            }
        }
        EnterChannelReq req = getProtoReq(EnterChannelReq.class, callback);
        if (req == null) {
            return;
        }
        req.channelId = channelId;
        req.password = password;
        enteringAppId = appId;
        enteringChannelType = channelType;
        sendRequest(423, req, callback);
    }

    /**
     * On success the callback gets the channel id that was left.
     */
    @Override
    public void quitChannel(int appId, int channelId, ResultCallback callback) {
        Log.i(className, "quitChannel app %d channel %d", appId, channelId);
        QuitChannelReq req = getProtoReq(QuitChannelReq.class, callback);
        if (req == null) {
            return;
        }
        req.channelId = channelId;
        quittingChannelId = channelId;
        sendRequest(424, req, callback);
    }

    @Override
    protected void onResp(int cmdId, byte[] sKey, byte[] body, ResultCallback callback) {
        switch (cmdId) {
            case 423:
                onEnterChannel(body, callback);
                break;
            case 424:
                onQuitChannel(body, callback);
                break;
            default:
                break;
        }
    }

    private void onEnterChannel(byte[] body, ResultCallback callback) {
        EnterChannelResp ret = parseRespData(EnterChannelResp.class, body, callback);
        if (ret == null) {
            return;
        }
        ChannelInfo info = null;
        if (ret.header.code == 0) {
            info = ChannelConverter.toChannelInfo(ret.detail);
            currentAppId = enteringAppId;
            currentChannelId = info.getChannelId();
            if (currentAppId != 0) {
                // a plug-in's channel talks through the host's voice room (the guild channel
                // service, app 0, joins its own)
                VoiceRoomManager.getInstance().setListener(null, 2);
                VoiceRoomManager.getInstance().joinRoom(info.getSessionId(), false);
            }
        }
        if (callback != null) {
            callback.onResult(ret.header.code, ret.header.message, info, enteringChannelType);
        }
    }

    private void onQuitChannel(byte[] body, ResultCallback callback) {
        QuitChannelResp ret = parseRespData(QuitChannelResp.class, body, callback);
        if (ret == null) {
            return;
        }
        if (ret.header.code == 0 && quittingChannelId == currentChannelId) {
            if (currentAppId != 0) {
                leaveRoom();
            }
            clearChannelCache();
        }
        if (callback != null) {
            callback.onResult(ret.header.code, ret.header.message, quittingChannelId);
        }
    }

    @Override
    public void clearChannelCache() {
        currentAppId = 0;
        currentChannelId = 0;
    }

    @Override
    public void enableMic(int appId, boolean enabled) {
        if (appId == currentAppId) {
            VoiceRoomManager.getInstance().enableMic(enabled);
        }
    }

    @Override
    public void enableSpeaker(int appId, boolean enabled) {
        if (appId == currentAppId) {
            VoiceRoomManager.getInstance().enableSpeaker(enabled);
        }
    }

    @Override
    public boolean isInChannel() {
        return currentChannelId > 0;
    }

    /**
     * While in a channel whose voice room was lost, the room is entered again.
     */
    @Override
    public void checkChannelStatus() {
        if (isInChannel() && !VoiceRoomManager.getInstance().hasRoomKey()) {
            Log.i(className, "channel %d has no voice room, reenter", currentChannelId);
            VoiceRoomManager.getInstance().reenterRoom();
        }
    }

    @Override
    public void leaveRoom() {
        VoiceRoomManager.getInstance().leaveRoom(2);
    }
}
