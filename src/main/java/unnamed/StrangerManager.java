/*
 * Fetches and caches the profile details of accounts other than the current user.
 * getContactDetail(account, callback) sends command 27, and onResp turns a successful reply into
 * an AdminPermissionInfo. That result updates the contact record if the account is a friend,
 * notifies grow-info listeners, and is saved both in memory and in a per-user file.
 * getContactDetail(account) reads it back, but first lets requestTimestamps decide whether to
 * return null so the caller asks the server again. Without the server, lookups fall back from the
 * memory map to the file.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.TimestampTable;
import com.rennonix.ga.model.group.interest.UsersInterestGroup;
import com.rennonix.ga.service.util.InternalGrowInfoEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class StrangerManager extends DbManager implements ContactDetailService {
    /**
     * Keyed by account. It is filled by saves and by disk reads, shrunk by removeStrangerDetail
     * and emptied by onDbClose; none of these touch the files.
     */
    private HashMap<String, AdminPermissionInfo> strangerDetailCache = new HashMap<>();
    // Tracks when each account's detail was last looked up; entries expire after 8 hours
    private TimestampTable requestTimestamps = new TimestampTable(28800000);

    @Override
    protected Integer[] responseCmd() {
        // Only command 27 reaches onResp, matching its single case.
        return new Integer[]{27};
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    protected void onResp(int cmd, byte[] header, byte[] data, ResultCallback callback) {
        super.onResp(cmd, header, data, callback);
        switch (cmd) {
            case 27:
                // If parsing yields null, the callback is never invoked and nothing is cached.
                ContactDetailResponse r = parseRespData(ContactDetailResponse.class, data);
                if (r != null) {
                    int code = r.header.code;
                    if (code == 0) {
                        AdminPermissionInfo strangerDetail = new AdminPermissionInfo();
                        strangerDetail.account = r.body.account;
                        strangerDetail.nickname = r.body.nickname;
                        strangerDetail.sortOrder = r.body.sortOrder;
                        strangerDetail.faceUrl = r.body.faceUrl;
                        strangerDetail.defaultName = r.body.defaultName;
                        strangerDetail.type = r.body.type;
                        strangerDetail.timestamp = r.body.timestamp;
                        strangerDetail.remark = r.body.remark;
                        strangerDetail.customFace = r.body.customFace;
                        strangerDetail.extraInfo = r.body.extraInfo;
                        strangerDetail.info = new GrowInfo(r.body.growInfo);
                        strangerDetail.pinyinName = r.body.pinyinName;
                        // The group list is always non-null, so readers need no null check; it
                        // stays empty when the reply carries no groups.
                        strangerDetail.groups = new ArrayList<>();
                        if (r.groups != null) {
                            for (int i = 0; i < r.groups.length; i++) {
                                strangerDetail.groups.add(new UsersInterestGroup(r.groups[i]));
                            }
                        }
                        // Only friends get their contact entry updated; details of non-friends
                        // live only in this manager's cache and file.
                        ContactService contactService = ManagerProxy.getManager(ContactService.class);
                        if (contactService != null && contactService.isFriend(strangerDetail.account)) {
                            contactService.updateContact(strangerDetail, null);
                        }
                        EventCenter.notifyClients(InternalGrowInfoEvent.NewInfoEvent.class, "onNewStrangerGrowInfo", strangerDetail.info);
                        // The cache is written on every successful reply, even when no callback
                        // was given.
                        setStrangerDetail(strangerDetail.account, strangerDetail);
                        if (callback != null) {
                            callback.onResult(code, "", strangerDetail);
                            return;
                        }
                        return;
                    }
                    // On a non-zero code the callback gets the server message and nothing is
                    // cached.
                    String message = r.header.message;
                    if (callback != null) {
                        callback.onResult(code, message);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void getContactDetail(String account, ResultCallback callback) {
        // Blank and official accounts are only logged: no request is sent and the callback is
        // never called.
        if (StringUtils.isBlank(account)) {
            Log.e("StrangerManager", "error get contact detail. invalid account.");
        } else if (AccountUtils.isOfficialAccount(account)) {
            Log.i("StrangerManager", "service account, skip.");
        } else {
            ContactDetailRequest r = getProtoReq(ContactDetailRequest.class);
            r.account = account;
            sendRequest(27, r, callback);
        }
    }

    public void setStrangerDetail(String account, AdminPermissionInfo strangerDetail) {
        saveContactDetail(account, strangerDetail);
    }

    // Returns null once the cached entry has expired, so the caller fetches it again
    @Override
    public AdminPermissionInfo getContactDetail(String account) {
        // The key combines command 27 with the account, so each account is timed separately.
        String key = this.requestTimestamps.featuresToKey(27, account);
        if (this.requestTimestamps.update(key)) {
            return null;
        }
        return getContactDetailFromCash(account);
    }

    /**
     * Reads from memory first, then the file. A file hit is put into memory; a miss returns null
     * and caches nothing.
     */
    private AdminPermissionInfo getContactDetailFromCash(String account) {
        AdminPermissionInfo strangerDetail = this.strangerDetailCache.get(account);
        if (strangerDetail != null) {
            return strangerDetail;
        }
        strangerDetail = (AdminPermissionInfo) SerializeUtils.readObject(getContactDetailFilePath(account), AdminPermissionInfo.class);
        if (strangerDetail == null) {
            return strangerDetail;
        }
        this.strangerDetailCache.put(account, strangerDetail);
        return strangerDetail;
    }

    private void saveContactDetail(String account, AdminPermissionInfo strangerDetail) {
        // The latest details replace any earlier entry, in memory and on disk.
        this.strangerDetailCache.put(account, strangerDetail);
        // The write is asynchronous, so the file can briefly lag the memory entry.
        SerializeUtils.asyncWriteObject(getContactDetailFilePath(account), strangerDetail);
    }

    private String getContactDetailFilePath(String account) {
        // The path lives under the logged-in uid's folder, so each user keeps separate files;
        // account "abc" maps to ".../user/strangerdetail.abc".
        return AppConfig.getFileConfig().getUserFilePath(ManagerProxy.getManager(AccountService.class).getMyUid()) + "user/strangerdetail." + account;
    }

    @Override
    public void removeStrangerDetail(String account) {
        // Only the memory entry is dropped, so a later read can reload the same detail from its
        // file.
        if (this.strangerDetailCache != null && this.strangerDetailCache.containsKey(account)) {
            this.strangerDetailCache.remove(account);
        }
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        // The memory cache is emptied when the database closes, while the files stay for the next
        // read.
        this.strangerDetailCache.clear();
    }
}
