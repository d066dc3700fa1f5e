/*
 * Keeps the game circle and root alert switches both in memory and in a per-user preferences file
 * named from the account uid. init restores the root alert state from that file and then registers
 * a listener. After that, either a cloud config change event or an internal notify of type 5 hands
 * a new root alert value to saveNewRootAlertConfig, which writes both the file and the in-memory
 * state. Game circle values use a separate save path that writes and fires a change event only
 * when the value differs.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.cloudcfg.ICloudConfigChangeEvent;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

public class CloudConfigManager extends DbManager implements CircleConfigProvider {
    private static final String tag = CloudConfigManager.class.getSimpleName();
    private GameCircleState gameCircleState = new GameCircleState();
    private RootAlertState rootAlertState = new RootAlertState();
    private ICloudConfigChangeEvent cloudConfigListener = new CloudConfigListener(this);

    @Override
    public boolean isGameCircleEnabled() {
        // Returns true whatever gameCircleState holds.
        return true;
    }

    @Override
    public boolean isRootAlertEnabled() {
        // Tests the bit with value 2: the default state 2 gives true, 3 gives true and 1 gives
        // false.
        return (rootAlertState.getState() & 2) > 0;
    }

    @Override
    public void onMemoryLow() {

    }

    @Override
    public void init() {
        super.init();
        // Runs before the listener is registered, so incoming changes are applied on top of the
        // cached state.
        loadRootAlertStateFromCache();
        EventCenter.addHandlerWithSource(this, cloudConfigListener);
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
    }

    /**
     * The preference file is per user: uid 42 gives cc_42. The save methods build the same name
     * inline, and the two must stay in step.
     */
    private String getMyCloudCfgPrefName() {
        return String.format("cc_%d", ManagerProxy.getManager(AccountService.class).getMyUid());
    }

    private void loadGameCircleStateFromCache() {
        int state = ResourceHelper.getPreferencesProxy(this.getMyCloudCfgPrefName()).getInt("game_circle_state", 1);
        Log.v(tag, "load game circle state " + state);
        this.gameCircleState.setState(state);
    }

    private void loadRootAlertStateFromCache() {
        // This key spelling must match the one saveNewRootAlertConfig writes; 2 is used when
        // nothing is stored.
        int state = ResourceHelper.getPreferencesProxy(this.getMyCloudCfgPrefName()).getInt("root_alert_sate", 2);
        Log.v(tag, "load root alert state " + state);
        this.rootAlertState.setState(state);
    }

    @Override
    protected void onInternalNotify(int type, byte[] params) {
        super.onInternalNotify(type, params);
        switch (type) {
            // Only type 5 is handled here; every type reaches the superclass first.
            case 5:
                this.onRootAlertConfigChange(params);
                break;
        }
    }

    private void onRootAlertConfigChange(byte[] params) {
        try {
            RootAlertNotify e = RootAlertNotify.parseFrom(params);
            this.saveNewRootAlertConfig(e.state);
        } catch (InvalidProtocolBufferNanoException ex) {
            ex.printStackTrace();
            Log.e(this.tag, ex.getMessage());
        }

    }

    private void onGameCircleConfigChange(byte[] params) {
        try {
            GameCircleNotify e = GameCircleNotify.parseFrom(params);
            this.saveNewGameCircleConfigAndNotify(e.state);
        } catch (InvalidProtocolBufferNanoException ex) {
            ex.printStackTrace();
            Log.e(this.tag, ex.getMessage());
        }

    }

    private void saveNewGameCircleConfigAndNotify(int newState) {
        // A repeated value skips the write, the log and the event, so listeners hear only real
        // changes.
        if (newState != this.gameCircleState.getState()) {
            ResourceHelper.getPreferencesProxy(String.format("cc_%d", ManagerProxy.getManager(AccountService.class).getMyUid())).putInt("game_circle_state", newState);
            Log.d(this.className, "game circle cloud config change to :" + newState);
            this.gameCircleState.setState(newState);
            EventCenter.notifyClients(IGameCircleEvent.IGameCircleConfigChangeEvent.class, "onGameCircleConfigChange");
        }

    }

    /**
     * Package-private so CloudConfigListener can call it. It writes even when the value is
     * unchanged and fires no event.
     */
    final void saveNewRootAlertConfig(int newState) {
        ResourceHelper.getPreferencesProxy(String.format("cc_%d", ManagerProxy.getManager(AccountService.class).getMyUid())).putInt("root_alert_sate", newState);
        this.rootAlertState.setState(newState);
        Log.d(this.className, "root alert cloud config change to :" + newState);
    }
}
