/*
 * Manages official accounts for the current user. It keeps a cache of subscribed and unsubscribed
 * accounts, filled from the database when the database opens and replaced when it closes. It also
 * sends requests for settings, unsubscribe, newest message and account detail, and applies sync
 * command 20 items. Synced and fetched accounts are saved to the database first, and only after a
 * successful save does a runnable on the main thread update the cache and notify listeners.
 * Responses arrive through onResp, which routes each command id to its handler; most queries
 * answer from the cache, while keyword search goes to the database.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfficialAccountManager extends DbManager implements OfficialAccountService {

    /**
     * Replaced with an empty cache in onDbClose; the store runnables read it through this field
     * each time, so they see the current one.
     */
    AccountCache accountCache = new AccountCache();
    private AccountStorage storage = new AccountStorage(this);

    /**
     * The four ids match the cases handled in onResp's switch.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{
                181,
                184,
                183,
                185
        };
    }

    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{20};
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        loadAllAccountIntoCache();
    }

    /**
     * Reads the whole table synchronously on the calling thread and splits rows by their blocked
     * flag into the two cache maps.
     */
    private void loadAllAccountIntoCache() {
        List<OfficialAccount> accountList = storage.loadAllAccounts();
        for (OfficialAccount account : accountList) {
            if (!account.blocked) {
                accountCache.addAccount(account);
            } else {
                accountCache.addDeletedAccount(account);
            }
        }
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        // The cache holds the accounts of the user whose database closes; the next user's come
        // from its own table.
        accountCache = new AccountCache();
    }

    @Override
    public void onMemoryLow() {

    }

    @Override
    protected void onSync(int cmd, List<SyncItem> items) {
        super.onSync(cmd, items);
        // Live sync items and synced-back items go through the same handling.
        handleSyncMessage(cmd, items, true);
    }

    @Override
    protected void onSyncingBack(int cmd, List<SyncItem> items) {
        super.onSyncingBack(cmd, items);
        handleSyncMessage(cmd, items, false);
    }

    /**
     * Only command 20 is handled; other ids have no effect.
     */
    private void handleSyncMessage(int cmd, List<SyncItem> items, boolean isFromSync) {
        switch (cmd) {
            case 20: {
                List<OfficialAccount> accountList = new ArrayList<>();

                List<String> newAccounts = new ArrayList<>();
                List<String> updatedAccounts = new ArrayList<>();

                for (SyncItem item : items) {
                    // Items that fail to parse are skipped; the rest are classed against the cache
                    // before saving, because the cache is only updated after the save succeeds.
                    OfficialAccount accountInfo = OfficialAccountInfoHelper.parseAccountFromBytes(cmd, item.data);
                    if (accountInfo != null) {
                        accountList.add(accountInfo);
                        if (accountCache.getByAccount(accountInfo.account) == null) {
                            newAccounts.add(accountInfo.account);
                        } else {
                            updatedAccounts.add(accountInfo.account);
                        }
                    }
                }

                if (!accountList.isEmpty()) {
                    // Only accounts already cached are passed as contact ids, so onContactChange
                    // reaches listeners for known accounts; an empty batch triggers no save.
                    storage.saveAccounts(accountList, new AccountStoreCallback(this, accountList, updatedAccounts));
                }
                break;
            }
        }
    }

    /**
     * Skips the event when the list is empty.
     */
    final void notifyChangedGenericContacts(List<String> contactIds){
        if(contactIds.size()>0){
            EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactChange",contactIds);
        }
    }

    private void notifyNewGenericContacts(List<String> contactIds){
        if(contactIds.size()>0){
            EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactNew",contactIds);
        }
    }

    /**
     * Runs before the cache update: a non-blocked account whose cached avatar URL differs from the
     * incoming one triggers shouldUpdateIcon with its customFaceUrl; new accounts and unchanged
     * URLs send nothing.
     */
    final void notifyFaceUpdatedIfNeed(List<OfficialAccount> infos){
        for(OfficialAccount newInfo : infos){
            if(!newInfo.blocked){
                OfficialAccount info = accountCache.getByAccount(newInfo.account);
                if (info == null || info.getAvatarUrl().equals(newInfo.getAvatarUrl())) {
                }else {
                    EventCenter.notifyClients(IIconEvent.class,"shouldUpdateIcon",newInfo.account,newInfo.customFaceUrl);
                }
            }
        }
    }

    /**
     * Must run after the cache has moved blocked accounts to the deleted map, since only accounts
     * found there by rawId are reported as deleted and have their chat messages removed through
     * ChatService.
     */
    final void notifyAccountInfoListChange(List<OfficialAccount> infos){
        List<OfficialAccount> updateList = new ArrayList<>();
        List<OfficialAccount> deleteList = new ArrayList<>();
        List<String> deleteListAccount = new ArrayList<>();
        for(OfficialAccount info : infos){
            if(info.blocked){
                OfficialAccount deleteInfo =  accountCache.getDeletedById(info.rawId);
                if(deleteInfo != null){
                    deleteList.add(deleteInfo);
                    deleteListAccount.add(deleteInfo.account);
                    //删掉会话列表
                    ManagerProxy.getManager(ChatService.class).deleteAllMsgByAccount(deleteInfo.account, null);
                }
            }else{
                // Non-blocked accounts pass through as updates without any cache lookup.
                updateList.add(info);
            }
        }

        // Both events are sent even when the lists are empty, unlike notifyChangedGenericContacts.
        EventCenter.notifyClients(IOfficialAccountEvent.IntoUpdatedEvent.class,"officialAccountListUpdated",updateList,deleteList);
        EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactRemove", deleteListAccount);

    }



    @Override
    protected void onResp(int cmd, byte[] rawReq, byte[] rawResp, ResultCallback callback) {
        super.onResp(cmd, rawReq, rawResp, callback);
        switch (cmd) {
            case 181: {
                OnUpdateOfficialAccountSettingsResp(rawResp, callback);
                break;
            }
            case 184: {
                onGetNewestMessageResp(rawResp, callback);
                break;
            }
            case 183: {
                onUnsubscribeOfficialAccount(rawResp, callback);
                break;
            }
            case 185:{
                onGetOfficialAccountDetailResp(rawResp, callback);
                break;
            }
        }
    }

    @Override
    public void updateOfficialAccountSettings(int officialAccountId, IntObjectMap settingsMap, ResultCallback callback) {
        UpdateSettingsRequest req = getProtoReq(UpdateSettingsRequest.class, callback);
        if (req != null) {
            // An empty map or a non-positive id reports -100004 to the callback without sending
            // anything.
            if (settingsMap.isEmpty() || officialAccountId <= 0) {
                if (callback != null) {
                    callback.onResult(-100004, "");
                }
                return;
            }

            // The account id travels in the request's total field.
            req.total = officialAccountId;
            ResultCode reqItem = new ResultCode();

            //0 表示公众号消息通知状态
            if (settingsMap.containsKey(0)) {
                // Only key 0 is read; other keys in the map are ignored.
                int noDisturb = (Integer) settingsMap.get(0);
                Log.v(className, "update off_acct message notification state : " + noDisturb);
                /**
                 * 1: 接受消息不提醒
                 * 2: 接受消息并提醒
                 */
                reqItem.code = noDisturb;
            }
            req.resultCode = reqItem;
            Log.v(className, "req update off_acct settings");
            sendRequest(181, req, callback);
        }
    }

    /**
     * Example: allow true sends setting 0 with value 2, and allow false sends it with value 1,
     * matching the codes described in updateOfficialAccountSettings.
     */
    public void setOfficialDisturb(int officialId, boolean allow, ResultCallback callback) {
        IntObjectMap settingsMap = new IntObjectMap();
        settingsMap.put(0, allow ? 2 : 1);
        updateOfficialAccountSettings(officialId, settingsMap, callback);
    }

    @Override
    public void unsubscribeOfficialAccount(int officialAccountId, ResultCallback callback) {
        UnsubscribeRequest req = getProtoReq(UnsubscribeRequest.class, callback);
        if (req != null) {
            // The id goes in the request's count field, and the response carries it back the same
            // way.
            req.count = officialAccountId;
            Log.v(className, "off_acct " + officialAccountId + " req unsubscribe");
            sendRequest(183, req, callback);
        }
    }

    private void onUnsubscribeOfficialAccount(byte[] rawResp, ResultCallback callback) {
        UnsubscribeResponse resp = parseRespData(UnsubscribeResponse.class, rawResp, callback);
        if (resp != null) {
            Log.v(className, "on unsubscribe off_acct");
            if (resp.header != null) {
                int code = resp.header.code;
                String message = resp.header.message;
                int officialAccountId = resp.count;

                // On success the cached subscribed entry is flagged and moved to the deleted map
                // before notifyAccountInfoListChange, which looks it up there.
                if (code == 0) {
                    OfficialAccount info = accountCache.removeById(officialAccountId);
                    if (info != null) {
                        info.blocked = true;
                        accountCache.addDeletedAccount(info);
                        List<OfficialAccount> list = new ArrayList<>();
                        list.add(info);
                        notifyAccountInfoListChange(list);
                    }
                    // Sent even when the account was not cached, so listeners still drop the
                    // contact and learn of the unsubscribe.
                    String account =  AccountUtils.getOfficialAccount(officialAccountId);
                    List<String> contactIds = new ArrayList<>(1);
                    contactIds.add(account);
                    EventCenter.notifyClients(GenericContactEvent.ContactChange.class, "onContactRemove", contactIds);
                    EventCenter.notifyClients(IOfficialAccountEvent.SubscribeStateChangeEvent.class, "onUnSubscribe", account);
                }

                // The callback gets the server code and message on failure as well, with the id
                // taken from the response.
                if (callback != null) {
                    callback.onResult(code, message, officialAccountId);
                }
            }
        }
    }

    public void OnUpdateOfficialAccountSettingsResp(byte[] rawResp, ResultCallback callback) {
        UpdateSettingsResponse resp = parseRespData(UpdateSettingsResponse.class, rawResp, callback);
        if (resp != null) {
            Log.v(className, "on update off_acct settings resp");

            // Reported as -100003 with an empty message when the response has no header.
            int code = -100003;
            String message = "";
            IntObjectMap settingsMap = new IntObjectMap();
            if (resp.header != null) {
                code = resp.header.code;
                message = resp.header.message;
                if (code == 0) {
                    if (resp.result != null) {
                        // Only a positive code changes the flag: 1 sets starred, and any other
                        // positive value clears it.
                        if (resp.result.code > 0) {
                            // The account id comes from resp.code; the flag changes in place on
                            // the cached object, which listAccounts also puts in the lists it
                            // returns.
                            OfficialAccount info = accountCache.getById(resp.code);
                            if (info != null) {
                                int state = resp.result.code;
                                info.starred = state == 1;
                            }
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onResult(code, message);
            }
        }
    }

    @Override
    public void getNewestMessage(int officialAccountId, ResultCallback callback) {
        GetNewestMessageRequest req = getProtoReq(GetNewestMessageRequest.class, callback);
        if (req != null) {
            req.count = officialAccountId;
            Log.v(className, "off_acct " + officialAccountId + " req get newest msg.");
            sendRequest(184, req, callback);
        }
    }

    private void onGetNewestMessageResp(byte[] rawResp, ResultCallback callback) {
        GetNewestMessageResponse resp = parseRespData(GetNewestMessageResponse.class, rawResp, callback);
        if (resp != null) {
            Log.v(className, "on off_acct" + resp.index + " get newest msg resp.");
            // These defaults are reported when the response has no item: code -100003, empty
            // message, id -1, not starred.
            int code = -100003;
            String message = "";
            int officialAccountId = -1;
            boolean starred = false;
            if (resp.item != null) {
                code = resp.item.code;
                message = resp.item.message;
                // Id and starred flag come from resp.index and resp.enabled, read only when item
                // is present.
                officialAccountId = resp.index;
                starred = resp.enabled;
            }

            if (callback != null) {
                callback.onResult(code, message, officialAccountId, starred);
            }
        }
    }

    @Override
    public List<OfficialAccount> getSubscribedOfficialAccounts() {
        // Both list getters return fresh sorted copies built from the cache.
        return accountCache.listAccounts();
    }

    public List<OfficialAccount> getUnSubscribedOfficialAccounts() {
        return accountCache.listDeletedAccounts();
    }

    public boolean isSubscribe(String officialId) {
        if(StringUtils.isBlank(officialId)){
            return false;
        }
        // Only ids ending in @public can count as subscribed; anything else gives false without a
        // cache lookup.
        if(!officialId.endsWith("@public")){
            return false;
        }
        // Deleted accounts are not checked, so an unsubscribed account gives false.
        OfficialAccount oac = accountCache.getByAccount(officialId);
        if(oac == null){
            return false;
        }
        return true;
    }

    public boolean isSubscribe(int officialId){
        if(officialId > 0){
            // Linear scan over subscribed entries comparing rawId, since the map is keyed by
            // account string; ids of zero or below return false.
            for (Map.Entry<String, OfficialAccount> entry : accountCache.accountsByAccount.entrySet())
            {
                if(entry.getValue().rawId == officialId)
                    return true;
            }
        }
        return false;
    }

    public OfficialAccount getOfficialAccountInfo(int officialAccountId) {
        // Falls back to the deleted map, so unsubscribed accounts are still found; null when
        // neither map has the id.
        OfficialAccount info = accountCache.getById(officialAccountId);
        if(info == null){
            info = accountCache.getDeletedById(officialAccountId);
        }
        return info;
    }

    @Override
    public OfficialAccount getOfficialAccountInfo(String account) {
        OfficialAccount info = accountCache.getByAccount(account);
        if(info == null){
            info = accountCache.getDeletedByAccount(account);
        }
        return info;
    }

    @Override
    public void searchLocalContact(String keyword, ResultCallback callback) {
        // Queries the database, not the cache; results reach the callback later on the main
        // thread.
        storage.searchAccounts(keyword, callback);
    }

    @Override
    public void getOfficialAccountDetail(int officialAccountId, ResultCallback callback) {
        GetDetailRequest req = getProtoReq(GetDetailRequest.class, callback);
        if (req != null) {
            // The id travels in the request's limit field.
            req.limit = officialAccountId;
            Log.v(className, "off_acct " + officialAccountId + " req get offacct detail msg.");
            sendRequest(185, req, callback);
        }
    }

    private void onGetOfficialAccountDetailResp(byte[] rawResp, ResultCallback callback) {
        GetDetailResponse resp = parseRespData(GetDetailResponse.class, rawResp, callback);
        if (resp != null) {
            Log.v(className, "on off_acct" + (resp.attachments != null ? resp.attachments.sequence : null) + " get detail resp.");
            int code = -100003;
            String message = "";
            OfficialAccount officialAccountInfo = null;
            if (resp.header != null) {
                code = resp.header.code;
                message = resp.header.message;
                // An account is built only for a successful response with attachments; otherwise
                // the callback gets null.
                if(code == 0&& resp.attachments!=null) {
                    Log.v(className, "on off_acct" + resp.attachments.sequence + " get detail resp.");

                    List<OfficialAccount> infoList = new ArrayList<>();
                    List<String> accountIds = new ArrayList<>();
                    officialAccountInfo = new OfficialAccount(resp.attachments);
                    infoList.add(officialAccountInfo);
                    accountIds.add(officialAccountInfo.account);
                    // The callback below gets the parsed account directly; the cache update and
                    // onContactChange come from ContactStoreRunnable once the save succeeds.
                    storage.saveAccounts(infoList, new ContactStoreCallback(this, infoList, accountIds));

                }
            }

            if (callback != null) {
                callback.onResult(code, message, officialAccountInfo);
            }
        }
    }

}
