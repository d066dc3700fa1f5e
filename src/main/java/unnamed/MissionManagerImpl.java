package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.growinfo.IGrowInfoEvent;
import com.rennonix.ga.service.schedule.IScheduleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps mission state in MissionStore, loaded when the DB opens and cleared when it closes. Unread
 * slots are 1 new mission, 2 rewards, 3 routine and 4 finish alert.
 */
public class MissionManagerImpl extends DbManager implements MissionApi {

    MissionEventNotifier missionNotifier = new MissionEventNotifier(this);
    private MissionStore missionStore = new MissionStore(this);
    long nextResetTime = 0L;
    private IScheduleEvent.DailyScheduleEvent dailyScheduleListener = new DailyResetListener(this);

    @Override
    protected Integer[] syncCmd() {
        // 18 carries grow info, 19 finish messages and guide text, and 101 new mission configs.
        return new Integer[]{18, 19, 101};
    }

    @Override
    protected Integer[] responseCmd() {
        // 191 is the reply to the taillight request.
        return new Integer[]{191};
    }

    @Override
    public void init() {
        super.init();
        // Lets DailyResetListener react to scheduled resets and re-arm them.
        EventCenter.addHandlerWithSource(this, this.dailyScheduleListener);
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        this.missionStore.loadMissionConfigMap();
        this.missionStore.loadFinishMessages();
        this.missionStore.loadUnreadMap();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        this.missionStore.clear();
    }

    public Map<Integer, NewMissionConfig> getNewMissionConfigMap() {
        return this.missionStore.getMissionConfigMap();
    }

    @Override
    public List<MissionFinishMessage> getMissionFinishMessageList() {
        return this.missionStore.getFinishMessages();
    }

    @Override
    public String getMissionGuide() {
        return this.missionStore.getGuide();
    }

    @Override
    public boolean hasUpdate() {
        // The routine check must stay first. It can set flag 3 and store a reset time itself, and
        // || would skip it if another check returned true first.
        return this.hasRoutineMissionUpdate() || this.hasMissionRewardsUpdate() || this.hasNewMissionUpdate();
    }

    @Override
    public void markReadAllUpdate() {
        // Clears all four flags; slot 4 goes through markMissionFinishAlert, which also drops
        // stored finish messages. Listeners get type 0.
        this.missionStore.setUnread(1, false);
        this.missionStore.setUnread(2, false);
        this.missionStore.setUnread(3, false);
        this.markMissionFinishAlert();
        this.missionNotifier.notifyMissionUpdate(0);
    }

    @Override
    public boolean hasNewMissionUpdate() {
        // The new-mission flag counts only while at least one stored config is non-null and
        // active.
        return this.missionStore.isUnread(1) && this.isNewMissionValid();
    }

    /**
     * Returns true at the first active config; an empty map gives false.
     */
    private boolean isNewMissionValid() {
        Iterator<Map.Entry<Integer, NewMissionConfig>> iterator = this.getNewMissionConfigMap().entrySet().iterator();

        Map.Entry<Integer, NewMissionConfig> entry;
        NewMissionConfig config;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            entry = iterator.next();
            config = entry.getValue();
        } while(config == null || !config.isActive());

        return true;
    }

    @Override
    public boolean hasMissionRewardsUpdate() {
        return this.missionStore.isUnread(2);
    }

    @Override
    public boolean hasRoutineMissionUpdate() {
        // Walks the distinct reset times. The first one already reached that differs from the
        // stored routine time sets flag 3, is stored and returns true. For example, with stored
        // time 0, reset time 5000 and now 6000, flag 3 is set and 5000 is stored. The next call
        // finds 5000 equal and returns the stored flag.
        Iterator<Long> iterator = this.getResetTimeList().iterator();

        while(true) {
            Long resetTime;
            do {
                if(!iterator.hasNext()) {
                    return this.missionStore.isUnread(3);
                }

                resetTime = iterator.next();
            } while(!ManagerProxy.getManager(TimeService.class).isUpToOrOver(System.currentTimeMillis(), resetTime.longValue()));

            long lastResetTime = this.missionStore.getRoutineTime();
            if(resetTime.longValue() != lastResetTime) {
                Log.d("hjinw", "current = " + System.currentTimeMillis() + "; reset = " + resetTime + "; last = " + lastResetTime);
                this.missionStore.setUnread(3, true);
                this.missionStore.setRoutineTime(resetTime.longValue());
                return true;
            }
        }
    }

    @Override
    public boolean hasMissionFinishAlert() {
        return this.missionStore.isUnread(4);
    }

    @Override
    public void markMissionFinishAlert() {
        this.missionStore.setUnread(4, false);
        this.missionStore.clearFinishMessages();
    }

    @Override
    public void setMyMedalTaillight(int taillightId, ResultCallback callback) {
        Log.i(this.className, "setMyMedalTaillight %d", new Object[]{Integer.valueOf(taillightId)});
        List<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(taillightId));
        this.setMyMedalTaillight(list, callback);
    }

    /**
     * Copies the ids into the int array SetTaillightRequest expects and sends them as command 191;
     * the reply arrives through onResp.
     */
    private void setMyMedalTaillight(List<Integer> ids, ResultCallback callback) {
        SetTaillightRequest r = this.getProtoReq(SetTaillightRequest.class, callback);
        int[] taillightIds = new int[ids.size()];

        for(int index = 0; index < taillightIds.length; ++index) {
            taillightIds[index] = ids.get(index).intValue();
        }

        r.taillightIds = taillightIds;
        this.sendRequest(191, r, callback);
    }

    private void onSetMyMedalTaillight(byte[] data, ResultCallback callback) {
        Log.i(this.className, "onSetMyMedalTaillight");
        ItemBatch response = this.parseRespData(ItemBatch.class, data, callback);
        if(response != null) {
            // On code 0 the reply's ids replace the whole taillight list in the stored grow info,
            // and TaillightChangeEvent clients are told. The callback runs for any code once
            // parsing succeeded.
            if(response.item.code == 0) {
                MyGrowInfo growInfo = this.getMyGrowInfo();
                List<Integer> taillights = new ArrayList<>();
                int[] ids = response.ids;
                int count = ids.length;

                for(int index = 0; index < count; ++index) {
                    int id = ids[index];
                    taillights.add(Integer.valueOf(id));
                }

                growInfo.setTaillightList(taillights);
                this.missionStore.setGrowInfo(growInfo);
                EventCenter.notifyClients(IGrowInfoEvent.TaillightChangeEvent.class, "onTaillightChange", new Object[]{Integer.valueOf(response.item.code), response.item.message, taillights});
            }

            if(callback != null) {
                callback.onResult(response.item.code, response.item.message);
            }
        }

    }

    @Override
    protected void onResp(int cmd, byte[] header, byte[] data, ResultCallback callback) {
        switch(cmd) {
            case 191:
                this.onSetMyMedalTaillight(data, callback);
            default:
        }
    }

    @Override
    public MyGrowInfo getMyGrowInfo() {
        return this.missionStore.getGrowInfo();
    }

    @Override
    protected void onSync(int cmd, List<SyncItem> items) {
        switch(cmd) {
            case 18:
                this.handleUserGrowInfo(items);
                break;
            case 19:
                this.handleFinishMissionMessage(items);
                break;
            case 101:
                this.handleNewMission(items);
            default:
        }
    }

    private void handleUserGrowInfo(List<SyncItem> items) {
        Log.i(this.className, "handleUserGrowInfo " + items.size());
        // Items that fail to parse or have no info are skipped. Each valid item replaces the
        // stored grow info, so the last one wins.
        if(items.size() > 0) {
            Iterator<SyncItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                SyncItem item = iterator.next();
                GrowInfoResponse response = this.parsePbData(GrowInfoResponse.class, item.data);
                if(response != null && response.info != null) {
                    MyGrowInfo growInfo = new MyGrowInfo(response.info);
                    Log.d(this.className, "MyGrowInfo = " + growInfo);
                    this.missionStore.setGrowInfo(growInfo);
                    this.missionNotifier.notifyGrowInfoChanged(growInfo);
                }
            }
        }

    }

    private void handleFinishMissionMessage(List<SyncItem> items) {
        Log.i(this.className, "handleFinishMissionMessage " + items.size());
        if(items.size() > 0) {
            Iterator<SyncItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                SyncItem item = iterator.next();
                FinishMissionPush push = this.parsePbData(FinishMissionPush.class, item.data);
                if(push != null) {
                    // Type 1 finish messages are always stored. Notify bit two raises slot 4 with
                    // a finish notice, and bit one raises slot 2. Type 2 replaces the guide text;
                    // other types are ignored.
                    if(push.type == 1) {
                        MissionFinishMessage message = new MissionFinishMessage(push.missionData);
                        this.missionStore.addFinishMessage(message);
                        if(message.isNotifyBitTwo()) {
                            this.missionStore.setUnread(4, true);
                            this.missionNotifier.notifyMissionFinish(message.getMission().getName());
                        }

                        if(message.isNotifyBitOne()) {
                            this.missionStore.setUnread(2, true);
                            this.missionNotifier.notifyMissionUpdate(2);
                        }

                        this.missionNotifier.notifyMissionFinishMessage(message);
                    } else if(push.type == 2) {
                        String guide = push.guide;
                        this.missionStore.setGuide(guide);
                        this.missionNotifier.notifyMissionGuideChanged(guide);
                    }
                }
            }
        }

    }

    private void handleNewMission(List<SyncItem> items) {
        Log.i(this.className, "handleNewMission " + items.size());
        if(items.size() > 0) {
            Iterator<SyncItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                SyncItem item = iterator.next();
                NewMissionPush newMissionPush = this.parsePbData(NewMissionPush.class, item.data);
                if(newMissionPush != null) {
                    // Each new mission stores its config, raises slot 1, notifies, then registers
                    // a daily schedule for every distinct reset time.
                    NewMissionConfig config = new NewMissionConfig(newMissionPush.config);
                    this.missionStore.addMissionConfig(config);
                    this.missionStore.setUnread(1, true);
                    this.missionNotifier.notifyNewMission();
                    this.missionNotifier.notifyMissionUpdate(1);
                    TimeService timeService = ManagerProxy.getManager(TimeService.class);
                    if(timeService != null) {
                        Iterator<Long> resetIterator = this.getResetTimeList().iterator();

                        while(resetIterator.hasNext()) {
                            long resetTime = resetIterator.next().longValue();
                            // A reset time earlier than now is moved forward by 86400 before it is
                            // registered.
                            if(resetTime < System.currentTimeMillis()) {
                                resetTime += 86400L;
                            }

                            // nextResetTime keeps only the value returned for the last reset time
                            // in the list. DailyResetListener reacts to that one alone.
                            this.nextResetTime = timeService.registerDailyRestSchedule(resetTime);
                        }
                    }
                }
            }
        }

    }

    /**
     * Distinct reset times of all stored configs, in map iteration order; duplicates are dropped.
     */
    final List<Long> getResetTimeList() {
        List<Long> list = new ArrayList<>();
        Iterator<Map.Entry<Integer, NewMissionConfig>> iterator = this.getNewMissionConfigMap().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<Integer, NewMissionConfig> entry = iterator.next();
            long resetTime = entry.getValue().getResetTimeMillis();
            if(!list.contains(Long.valueOf(resetTime))) {
                list.add(Long.valueOf(resetTime));
            }
        }

        return list;
    }

    @Override
    protected void onSyncingBack(int cmd, List<SyncItem> items) {
        // Synced-back items are handled exactly like live sync.
        this.onSync(cmd, items);
    }

    @Override
    public void onMemoryLow() {
    }
}
