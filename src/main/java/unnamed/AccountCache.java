/*
 * Holds official accounts in memory in two maps keyed by account string, one for subscribed
 * accounts and one for unsubscribed (blocked) ones, and returns sorted copies of either.
 * updateAccounts moves entries between the maps: an account arriving unblocked leaves the deleted
 * map, and a cached subscribed account arriving blocked moves into it. Lookups by numeric id
 * convert the id to the account key first.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountCache {

    /**
     * Package-visible because OfficialAccountManager.isSubscribe(int) scans its entries directly
     * by rawId.
     */
    Map<String, OfficialAccount> accountsByAccount = new HashMap<>();
    private Map<String, OfficialAccount> deletedByAccount = new HashMap<>();

    private PinyinComparator pinyinComparator = null;

    /**
     * Creates the comparator on the first sort and reuses it afterwards.
     */
    private PinyinComparator pinyinComparator() {
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }
        return pinyinComparator;
    }

    // 已订阅账号缓存相关操作
    public OfficialAccount getByAccount(String account) {
        return accountsByAccount.get(account);
    }

    public OfficialAccount getById(int accountId) {
        // Ids become account strings through AccountUtils.getOfficialAccount, so lookups by id and
        // by account hit the same key.
        return getByAccount(AccountUtils.getOfficialAccount(accountId));
    }

    public OfficialAccount removeByAccount(String account) {
        return accountsByAccount.remove(account);
    }

    public OfficialAccount removeById(int accountId) {
        return removeByAccount(AccountUtils.getOfficialAccount(accountId));
    }

    // 未订阅账号缓存相关操作
    public OfficialAccount getDeletedByAccount(String account) {
        return deletedByAccount.get(account);
    }

    public OfficialAccount getDeletedById(int accountId) {
        return getDeletedByAccount(AccountUtils.getOfficialAccount(accountId));
    }

    public OfficialAccount removeDeletedByAccount(String account) {
        return deletedByAccount.remove(account);
    }

    /**
     * A null info is ignored silently; one without an account is logged and dropped; an entry with
     * the same account is replaced.
     */
    public void addAccount(OfficialAccount info) {
        if (info != null) {
            if (info.account != null) {
                accountsByAccount.put(info.account, info);
            } else {
                Log.e("OFF_ACCT_MGR.CACHE_LAYER", "skip add info into cache: invalid account");
            }
        }
    }

    public void addDeletedAccount(OfficialAccount info) {
        if (info != null) {
            if (info.account != null) {
                deletedByAccount.put(info.account, info);
            } else {
                Log.e("OFF_ACCT_MGR.CACHE_LAYER", "skip add deleted info into cache: invalid account");
            }
        }
    }

    /**
     * 返回缓存中所有已订阅的公众账号信息
     */
    public List<OfficialAccount> listAccounts() {
        // Sorting a fresh list leaves the map untouched, but the list holds the same
        // OfficialAccount objects the cache does.
        List<OfficialAccount> infoList = new ArrayList<>(accountsByAccount.values());
        Collections.sort(infoList, pinyinComparator());
        return infoList;
    }

    /**
     * 返回缓存中所有未订阅的公众账号信息
     */
    public List<OfficialAccount> listDeletedAccounts() {
        List<OfficialAccount> infoList = new ArrayList<>(deletedByAccount.values());
        Collections.sort(infoList, pinyinComparator());
        return infoList;
    }

    public void updateAccounts(List<OfficialAccount> list) {
        for (OfficialAccount officialAccountInfo : list) {
            if (!officialAccountInfo.blocked) {
                addAccount(officialAccountInfo);
                removeDeletedByAccount(officialAccountInfo.account);
            } else {
                // The cached subscribed object, found through rawId, is flagged and moved, not the
                // incoming one; a blocked account that is not cached as subscribed is not stored
                // at all.
                OfficialAccount info = getById(officialAccountInfo.rawId);
                if (info != null) {
                    info.blocked = true;
                    removeByAccount(info.account);
                    addDeletedAccount(info);
                }
            }
        }
    }

}
