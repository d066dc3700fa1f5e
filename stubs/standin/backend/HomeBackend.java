/*
 * Stand-in for the app's backend server, which can't be had: what it tells a client for the
 * pop-ups of its home screen (the root-alert setting of the sync check, finished missions).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FinishMissionPush;
import unnamed.MissionBonusProto;
import unnamed.MissionFinishProto;
import unnamed.MissionProto;
import unnamed.ResponseBatch;
import unnamed.SyncCheckResponse;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;

/**
 * What home's pop-ups read: settings sent with each sync check (cmd 74), and each account's
 * finished missions, synced (cmd 32) as items of cmd 19 under their own sync type.
 */
public class HomeBackend {

    /** The sync type that carries an account's mission items. */
    static final int SYNC_TYPE_MISSION = 3;
    /** Sync item cmd of a finished mission or a new mission guide. */
    static final int SYNC_CMD_MISSION_FINISH = 19;
    /** Notify bits of a finished mission: 1 raises the rewards mark, 2 the pop-up. */
    static final int NOTIFY_REWARDS = 1;
    static final int NOTIFY_ALERT = 2;

    private final BackendState state;
    /** Per uid: sync key -> item. */
    private final Map<Integer, Map<Integer, SyncItem>> missionItems = new HashMap<Integer, Map<Integer, SyncItem>>();

    HomeBackend(BackendState state) {
        this.state = state;
    }

    /** Root-alert setting: bit 2 set (2, 3) warns rooted devices; 0 sends none (the client keeps its own). */
    private int rootAlert;

    /** Sets the root-alert setting that the next sync checks carry. */
    public synchronized void setRootAlert(int state) {
        rootAlert = state;
        BackendServer.log("root alert setting %d", state);
    }

    /**
     * The account finished a mission (id 1 is the welcome mission of a new account): its bonus
     * is recorded as a sync item under a new key; alert asks the client to pop it up. Returns the
     * key, or -1 for an unknown account.
     */
    public int finishMission(String account, int missionId, String name, int experience, int redDiamonds,
            boolean alert) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            if (a == null) {
                return -1;
            }
            MissionProto mission = new MissionProto();
            mission.key = "mission_" + missionId;
            mission.name = name;
            mission.description = name;
            mission.missionId = missionId;
            mission.startTime = (int) (System.currentTimeMillis() / 1000);
            mission.bonus = new MissionBonusProto();
            mission.bonus.experience = experience;
            mission.bonus.redDiamonds = redDiamonds;
            FinishMissionPush push = new FinishMissionPush();
            push.type = 1;
            push.missionData = new MissionFinishProto();
            push.missionData.mission = mission;
            push.missionData.timestamp = mission.startTime;
            push.missionData.notifyMask = NOTIFY_REWARDS | (alert ? NOTIFY_ALERT : 0);
            Integer last = a.syncKeys.get(SYNC_TYPE_MISSION);
            int key = (last == null ? 0 : last) + 1;
            a.syncKeys.put(SYNC_TYPE_MISSION, key);
            SyncItem item = new SyncItem();
            item.cmd = SYNC_CMD_MISSION_FINISH;
            item.data = FinishMissionPush.toByteArray(push);
            Map<Integer, SyncItem> items = missionItems.get(a.uid);
            if (items == null) {
                items = new HashMap<Integer, SyncItem>();
                missionItems.put(a.uid, items);
            }
            items.put(key, item);
            BackendServer.log("%s finished mission %d (%s): %d exp, %d red diamonds, key %d", account, missionId,
                    name, experience, redDiamonds, key);
            return key;
        }
    }

    /** Records another part's item (MeBackend's growth and guide) in the account's mission sync under its next key. */
    void addItem(BackendState.Account a, SyncItem item) {
        synchronized (state) {
            Map<Integer, SyncItem> items = missionItems.get(a.uid);
            if (items == null) {
                items = new HashMap<Integer, SyncItem>();
                missionItems.put(a.uid, items);
            }
            items.put(state.nextSyncKey(a, SYNC_TYPE_MISSION), item);
        }
    }

    /** Adds the account's mission items after the client's key to a sync answer of their type. */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        Map<Integer, SyncItem> items = missionItems.get(a.uid);
        if (req.syncType != SYNC_TYPE_MISSION || items == null) {
            return;
        }
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        for (int key = req.syncKey + 1; key <= resp.currentKey; key++) {
            if (items.containsKey(key)) {
                all.add(items.get(key));
            }
        }
        resp.items = all.toArray(new SyncItem[0]);
    }

    /** Adds home's settings to a sync check answer. */
    synchronized void addToSyncCheck(SyncCheckResponse resp) {
        resp.rootAlertVersion = rootAlert;
    }
}
