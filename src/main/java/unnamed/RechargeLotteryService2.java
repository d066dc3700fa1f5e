/*
 * Serves recharge lottery data by fetching it over HTTP for the stored account user ids and
 * keeping the results in a RechargeLotteryCache, which the list, remove and skip-key methods read
 * and modify. requestLotteryCapacity is asynchronous: RechargeLotteryListHandler fills and saves
 * the cache, then calls back. Memory-low and database-close events drop the in-memory map, so the
 * next read reloads it from storage.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class RechargeLotteryService2 extends DbManager implements RechargeLotteryService {

    /**
     * Package-visible so RechargeLotteryListHandler can refill and save it.
     */
    RechargeLotteryCache cache = new RechargeLotteryCache(this);

    @Override
    public void requestLotteryCapacity(String url, final ResultCallback callback) {
        Log.i(className, "requestLotteryCapacity");
        StringBuilder apiUrl = new StringBuilder(url);
        List<Integer> uids = getUidList();
        try {
            String urlParam = getUrlParam(uids);
            if (urlParam != null) {
                apiUrl.append(urlParam);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(className, "UnsupportedEncodingException + e = " + e);
        }
        Log.i(className, "request url = " + apiUrl);
        FileDownloader.download(apiUrl.toString(), new RechargeLotteryListHandler(this, callback));
    }

    @Override
    public List<RechargeLotteryInfo> getRechargeLotteryInfoList() {
        return cache.getInfoList();
    }

    @Override
    public void removeRechargeLotteryInfo(RechargeLotteryInfo info, boolean persist) {
        // Builds the same userId-then-gameId key that RechargeLotteryCache.addInfo uses, so the
        // matching entry is removed.
        if (info != null) {
            String key = Integer.toString(info.userId) + Integer.toString(info.gameId);
            cache.removeInfo(key, persist);
        }
    }

    @Override
    public void removeRechargeLotteryInfoByKey(String key, boolean persist) {
        cache.removeInfo(key, persist);
    }

    @Override
    public void clearRechargeLotteryInfo() {
        cache.clearInfos();
    }

    @Override
    public void markSkipWebViewInfo(String key) {
        cache.setSkipWebViewKey(key);
    }

    @Override
    public String getSkipWebViewInfoKey() {
        return cache.getSkipWebViewKey();
    }

    private List<Integer> getUidList() {
        Context context = ResourceHelper.getContextHolder().get();
        return new AccountStore().loadUids(context);
    }

    /**
     * For example, ids [7, 42] give "?userIds=7,42" once the final comma is cut. A null list
     * returns null, and an empty list returns "?userIds" because the cut then removes the '='.
     */
    private static String getUrlParam(List<Integer> uids) throws UnsupportedEncodingException {
        String ret = null;
        if (uids != null) {
            StringBuilder builder = new StringBuilder("?" + "userIds" + "=");
            for (Integer id : uids) {
                builder.append(URLEncoder.encode(Integer.toString(id), "UTF-8"));
                builder.append(",");
            }
            // drop the trailing separator
            ret = builder.substring(0, builder.length() - 1);
        }
        return ret;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    /**
     * Only the in-memory map is dropped; the next read reloads it from storage.
     */
    @Override
    public void onMemoryLow() {
        cache.clearEntries();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
    }

    /**
     * Also forgets the skip-web-view key, which is never persisted.
     */
    @Override
    public void onDbClose() {
        super.onDbClose();
        cache.reset();
    }
}
