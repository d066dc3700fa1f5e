/*
 * Stores per-contact boolean settings (pinning, notification, member names, call-in window,
 * no-disturb) and a no-disturb counter in a preferences file named after the logged-in account.
 * Each getter first checks an in-memory map keyed by contact id plus getter name; on a miss it
 * reads the file and caches the result. Each setter removes that cache entry before writing, so
 * the next get rereads the stored value. ContactLoginListener switches the file name and clears
 * the map when a different account logs in, and low memory or uninit also clear the map.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.user.ILoginEvent;

import java.util.HashMap;
import java.util.Map;

public class ContactConfigManager extends BaseManager implements NoDisturbService {
    /**
     * Keys are qId followed by the getter name, so id 123 and getTopMsg give 123getTopMsg. Values
     * mirror the stored booleans.
     */
    Map<String, Boolean> cache = new HashMap();
    String currentAccount;
    /**
     * Null until an account is known, either from init with a non-blank account or from a login by
     * a different account.
     */
    String prefName;
    ILoginEvent loginListener = new ContactLoginListener(this);

    @Override
    public void onMemoryLow() {
        Log.d(this.currentAccount, "clean configCache -->");
        this.cache.clear();
    }

    @Override
    public void init() {
        super.init();
        EventCenter.addHandlerWithSource(this, this.loginListener);
        this.currentAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // With a blank account, prefName stays unset until ContactLoginListener assigns it.
        if (!StringUtils.isBlank(this.currentAccount)) {
            this.prefName = String.format("contactconfig_%s",
                    new Object[]{this.currentAccount});
        }

    }

    @Override
    public void uninit() {
        super.uninit();
        this.cache.clear();
    }

    @Override
    public void setTopMsg(String qId, boolean isTop) {
        // Dropping the cached value before writing keeps the next getTopMsg from returning the old
        // setting.
        this.cache.remove(this.getCacheKey(qId, "getTopMsg"));
        ResourceHelper.getPreferencesProxy(this.prefName).putBoolean(String.format("%stopmessage",
                new Object[]{qId}), isTop);
    }

    public void setMsgNotification(String qId, boolean isNotify) {
        this.cache.remove(this.getCacheKey(qId, "getMsgNotification"));
        ResourceHelper.getPreferencesProxy(this.prefName).putBoolean(String.format("%smsgnotification",
                new Object[]{qId}), isNotify);
    }

    public void setShowMemberName(String qId, boolean isShowName) {
        this.cache.remove(this.getCacheKey(qId, "getShowMemberName"));
        ResourceHelper.getPreferencesProxy(this.prefName).putBoolean(String.format("%sshowmembername",
                new Object[]{qId}), isShowName);
    }

    @Override
    public void setShowCallInWindow(String qId, boolean isshowCallInWindow) {
        this.cache.remove(this.getCacheKey(qId, "getShowCallInWindow"));
        ResourceHelper.getPreferencesProxy(this.prefName).putBoolean(String.format("%sshowcallinwindow",
                new Object[]{qId}), isshowCallInWindow);
    }

    @Override
    public boolean getTopMsg(String qId) {
        Boolean topmessage = this.cache.get(this.getCacheKey(qId, "getTopMsg"));
        if (topmessage == null) {
            // The stored key is qId followed by topmessage; the default is false when nothing was
            // saved.
            topmessage = Boolean.valueOf(ResourceHelper.getPreferencesProxy(this.prefName).getBoolean(String.format("%stopmessage",
                    new Object[]{qId}), false));
            this.cache.put(this.getCacheKey(qId, "getTopMsg"), topmessage);
        }

        return topmessage.booleanValue();
    }

    @Override
    public boolean getMsgNotification(String qId) {
        Boolean isNotify = this.cache.get(this.getCacheKey(qId, "getMsgNotification"));
        if (isNotify == null) {
            isNotify = Boolean.valueOf(ResourceHelper.getPreferencesProxy(this.prefName).getBoolean(String.format("%smsgnotification",
                    new Object[]{qId}), false));
            this.cache.put(this.getCacheKey(qId, "getMsgNotification"), isNotify);
        }

        return isNotify.booleanValue();
    }

    public boolean getShowMemberName(String qId) {
        Boolean show = this.cache.get(this.getCacheKey(qId, "getShowMemberName"));
        if (show == null) {
            // Unlike the other settings, member names default to shown (true).
            show = Boolean.valueOf(ResourceHelper.getPreferencesProxy(this.prefName).getBoolean(String.format("%sshowmembername",
                    new Object[]{qId}), true));
            this.cache.put(this.getCacheKey(qId, "getShowMemberName"), show);
        }

        return show.booleanValue();
    }

    @Override
    public boolean getShowCallInWindow(String qId) {
        Boolean show = this.cache.get(this.getCacheKey(qId, "getShowCallInWindow"));
        if (show == null) {
            show = Boolean.valueOf(ResourceHelper.getPreferencesProxy(this.prefName).getBoolean(String.format("%sshowcallinwindow",
                    new Object[]{qId}), false));
            this.cache.put(this.getCacheKey(qId, "getShowCallInWindow"), show);
        }

        return show.booleanValue();
    }

    /**
     * Plain concatenation; the method name keeps the five settings of one contact apart in the
     * shared map.
     */
    private String getCacheKey(String qId, String method) {
        return qId + method;
    }

    @Override
    public boolean getNodisturb(String qId) {
        Boolean nodisturb = this.cache.get(this.getCacheKey(qId, "getNodisturb"));
        if (nodisturb == null) {
            nodisturb = Boolean.valueOf(ResourceHelper.getPreferencesProxy(this.prefName).getBoolean(String.format("%snodisturb",
                    new Object[]{qId}), false));
            this.cache.put(this.getCacheKey(qId, "getNodisturb"), nodisturb);
        }

        return nodisturb.booleanValue();
    }

    @Override
    public void setNodistrub(String qId, boolean isNodisturb) {
        this.cache.remove(this.getCacheKey(qId, "getNodisturb"));
        ResourceHelper.getPreferencesProxy(this.prefName).putBoolean(String.format("%snodisturb",
                new Object[]{qId}), isNodisturb);
    }

    /**
     * Read straight from preferences on each call. The count is not cached, so setNodistrubCount
     * needs no cache eviction.
     */
    public int getNodistrubCount(String qId) {
        String key = String.format("%snodisturbcount",
                new Object[]{qId});
        return ResourceHelper.getPreferencesProxy(this.prefName).getInt(key, 0);
    }

    @Override
    public void setNodistrubCount(String qId) {
        String key = String.format("%snodisturbcount",
                new Object[]{qId});
        // Increments the stored value: 0 becomes 1 on the first call and 1 becomes 2 on the next.
        int count = ResourceHelper.getPreferencesProxy(this.prefName).getInt(key, 0) + 1;
        ResourceHelper.getPreferencesProxy(this.prefName).putInt(key, count);
    }

    @Override
    public boolean getShowNodistrubTips(String account) {
        // The argument is used as the contact id. Tips show only while the counter is still 0,
        // that is, before the first setNodistrubCount for that id.
        return this.getNodistrubCount(account) < 1;
    }
}
