/*
 * Serves user growth info and medal configs. Remote growth info is fetched with command 174 and
 * cached, while medal configs arrive through sync type 102, are merged into the cache, and are
 * persisted. On database open, saved medal configs are loaded and the internal new-info listener
 * is registered; on close the cache is emptied. Lookups read only from GrowInfoCache, so
 * getGrowInfoByUid returns null until a response or an event has filled it.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.growinfo.IGrowInfoEvent;
import com.rennonix.ga.service.util.InternalGrowInfoEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowInfoModule extends DbManager implements GrowInfoService {

    private static final String TAG = GrowInfoModule.class.getSimpleName();


    /**
     * Cache and storage both hold this module, and storage reads growInfoCache.medalConfigs
     * directly when saving and loading.
     */
    GrowInfoCache growInfoCache = new GrowInfoCache(this);
    GrowInfoStorage storage = new GrowInfoStorage(this);

    /**
     * Registered in onDbOpen: a batch of new growth info goes to storage, and a stranger's single
     * info goes straight to the cache.
     */
    private InternalGrowInfoEvent.NewInfoEvent newInfoListener = new NewInfoListener(this);

    @Override
    protected Integer[] responseCmd() {
        // The only response command that onResp parses.
        return new Integer[]{174};
    }

    @Override
    protected Integer[] syncCmd() {
        // The only sync type that is routed to handleMedalConfigSync.
        return new Integer[]{102};
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        // Configs are loaded after super.onDbOpen and merged with putAll, so a saved config
        // overwrites a cached one that has the same id.
        storage.loadMedalConfigs();
        addEvents();
    }

    private void addEvents() {
        EventCenter.addHandlerWithSource(this, newInfoListener);
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        // Both cache maps are emptied, medal configs included, so the configs come back from
        // SimpleCache on the next open.
        growInfoCache.clear();
    }

    @Override
    public void onMemoryLow() {

    }

    @Override
    public GrowInfo getGrowInfoByUid(int uid) {
        return growInfoCache.getGrowInfo(uid);
    }

    @Override
    public void requestGrowInfoByUid(int uid, ResultCallback callback) {
        // Wraps the single uid in a one-element list, so the batch path handles the validation and
        // the sending.
        List<Integer> uids = new ArrayList<Integer>(1);
        uids.add(uid);
        requestGrowInfoList(uids, callback);
    }

    public void requestGrowInfoList(List<Integer> uidList, ResultCallback callback) {
        // An empty list is answered with -100004, and no request is sent.
        if (ListUtils.isEmpty(uidList)) {
            Log.v(TAG, "error param on request grow info list");
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return;
        }

        // When getProtoReq returns null, nothing is sent from here.
        BatchIds params = getProtoReq(BatchIds.class, callback);
        if (params != null) {
            int[] ids = new int[uidList.size()];
            for (int i = 0; i < uidList.size(); i++) {
                // A null uid leaves its slot at the int default 0, so the array keeps the list's
                // length; for example [7, null, 9] is sent as {7, 0, 9}.
                if (uidList.get(i) != null) {
                    ids[i] = uidList.get(i);
                }
            }
            params.ids = ids;
            Log.v(TAG, "request grow info for:" + ListUtils.toPlanString(uidList));
            // The reply comes back through onResp as command 174, with this same callback.
            sendRequest(174, params, callback);

        }
    }

    @Override
    public MedalInfo getMedalInfo(int medalId) {
        return growInfoCache.getMedalConfig(medalId);
    }

    @Override
    public Map<Integer, MedalInfo> getMedalConfigMap() {
        // Returns a copy, so callers can change it without touching the cache; the copy is a
        // HashMap and does not keep the config order.
        return new HashMap<Integer, MedalInfo>(growInfoCache.medalConfigs);
    }

    @Override
    public List<MedalInfo> getMyMedalList() {
        // Medals the user owns come first, followed by all other configured medals
        Map<Integer, MedalInfo> myMedals = new LinkedHashMap<Integer, MedalInfo>(growInfoCache.medalConfigs);
        List<MedalInfo> medals = new ArrayList<MedalInfo>();

        // Owned ids come first, in the order getMedalList returns them. Ids with no config are
        // skipped. An id listed twice is added once, since remove returns null the second time.
        List<Integer> myMedalIds = ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getMedalList();
        for (Integer medalId : myMedalIds) {
            MedalInfo info = myMedals.remove(medalId);
            if (info != null) {
                medals.add(info);
            }
        }
        // Unowned medals follow in the config map's insertion order, which the LinkedHashMap copy
        // keeps.
        medals.addAll(myMedals.values());
        return medals;
    }

    @Override
    protected void onResp(int cmdID, byte[] head, byte[] body, ResultCallback callback) {
        // The base class handles the response first, and only command 174 is parsed here.
        super.onResp(cmdID, head, body, callback);

        switch (cmdID) {
            case 174:
                onGetUserGrowInfo(body, callback);
                break;
            default:
                break;
        }
    }

    private void onGetUserGrowInfo(byte[] body, ResultCallback callback) {
        // A null parse result ends the handling, and this method does not call the callback.
        GrowInfoResp info = parseRespData(GrowInfoResp.class, body, callback);
        if (info != null) {
            // A response that lacks baseResp is reported as -100003, and nothing is cached.
            if (info.baseResp == null) {
                Log.e(TAG, "invalid base resp on get user grow info.");
                if (callback != null) {
                    callback.onResult(-100003, "");
                }
                return;
            }

            List<GrowInfo> infos = new ArrayList<GrowInfo>();
            for (ExtraInfo extraInfoPb : info.infos) {
                GrowInfo growInfo = new GrowInfo(extraInfoPb);
                infos.add(growInfo);
            }

            // The cache is updated only when at least one info arrived, but the callback still
            // gets the server code and message for an empty list.
            if (infos.size() > 0) {
                growInfoCache.updateGrowInfos(infos);
            }

            if (callback != null) {
                callback.onResult(info.baseResp.code, info.baseResp.message, infos);
            }

        }
    }


    @Override
    protected void onSyncingBack(int syncType, List<SyncItem> items) {
        super.onSyncingBack(syncType, items);

        switch (syncType) {
            case 102:
                // onSyncingBack merges and saves configs without notifying clients.
                handleMedalConfigSync(items, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSync(int syncType, List<SyncItem> items) {
        super.onSync(syncType, items);

        switch (syncType) {
            case 102:
                // A live sync also sends onMedalConfigUpdate to clients.
                handleMedalConfigSync(items, true);
                break;
            default:
                break;
        }
    }

    /**
     * Each sync item is handled on its own: its configs are merged into the cache, and then the
     * whole config map is written to SimpleCache, once per item. An item that fails to parse is
     * logged and skipped, and the remaining items are still handled.
     */
    private void handleMedalConfigSync(List<SyncItem> items, boolean isSync) {
        for (SyncItem syncItem : items) {
            MedalConfigSyncPb item = parsePbData(MedalConfigSyncPb.class, syncItem.data);
            if (item != null) {
                List<MedalInfo> medalConfigs = new ArrayList<MedalInfo>();
                List<Integer> medalIds = new ArrayList<Integer>();
                for (MedalInfoPb infoPb : item.medalInfos) {
                    MedalInfo medalInfo = new MedalInfo(infoPb);
                    medalConfigs.add(medalInfo);
                    Log.v(TAG, "new medal config %s " + medalInfo);
                    // Ids are collected in arrival order for the update event.
                    medalIds.add(Integer.valueOf(infoPb.id));
                }
                growInfoCache.updateMedalConfigs(medalConfigs);
                storage.saveMedalConfigs();

                if (isSync) {
                    // Clients receive only this item's medal ids, not the full config list.
                    EventCenter.notifyClients(IGrowInfoEvent.IConfigUpdateEvent.class, "onMedalConfigUpdate", medalIds);
                }
            } else {
                Log.v(TAG, "drop sync medal config, pb error");
            }
        }
    }

}
