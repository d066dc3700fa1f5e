/*
 * Service contract for managing plugins identified by integer appId. It covers starting, loading
 * and upgrading plugins; querying enable, file, load, ready and upgrade state and the current
 * config; and building a plugin's Fragment. It also covers joining and quitting channels, toggling
 * mic and speaker per channel, and pushing and sending transmission packets. Asynchronous work
 * reports back through ResultCallback or IPluginOperateCallback, and channel events go to
 * IChannelCallbacks registered by callbackId.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.rennonix.ga.plugin.IPluginOperateCallback;
import com.rennonix.ga.plugin.channel.IChannelCallback;

import java.util.List;
import java.util.Map;

public interface PluginApi extends ServiceBase {

    public void start(final Context context, int appId);

    public void loadPlugin(Context context, int appId, ResultCallback callback);

    public boolean toJump(Context context, int appId, int mode, String extra);

    /**
     * JoinChannelResult and QuitChannelResult look up the IChannelCallback to notify by this
     * callbackId in the manager's channelCallbacks map.
     */
    public void addChannelCallback(int callbackId, final IChannelCallback callback);

    public void joinChannel(final Context target, int channelId, int routeId);

    public void quitChannel(int channelId, int routeId);

    public void registerCommand(int callbackId, int which);

    public Map<Integer, PluginConfig> getPluginConfigMap();

    public void enableMic(int channelId, boolean enable);

    public void enableSpeaker(int channelId, boolean enable);

    public void onTransmissionPush(byte[] bytes);

    public int sendPluginTransmissionPacket(int appId, byte[] params);

    public void getFaceInfoByUids(int channelId, List<Integer> uids, IPluginOperateCallback callback);

    public boolean isPluginEnable(int appId);

    public boolean isPluginFileExists(int appId);

    public void refreshPluginConfig(final int appId);

    public void onTabChange(final int appId, final int position);

    public PluginStatus getPluginStatus(int appId);

    public boolean isPluginLoaded(int appId);

    public boolean isPluginReady(int appId);

    public boolean isPluginNeedUpgrade(int appId);

    public boolean isNewVersionPluginDownloadedAlready(int appId);

    public PluginConfig getCurrentPluginConfig(int appId);

    public void upgradePlugin(Context context, int appId, ResultCallback callback);

    public int getPluginCurrentTabIndex(final int appId);

    public List<String> getInitTabArray(int appId);

    public void onHCTabSelected(boolean selected);

    public Fragment startFragment(int appId);
}
