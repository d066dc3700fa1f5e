/*
 * Stand-in for cn.sharesdk.framework.Platform of Mob's ShareSDK, which no public registry serves.
 * authorize() signs in the platform user that a test's own call to signInNextAs set (the user's
 * part on the platform's sign-in page), once; without one the user cancels. getDb() holds the
 * signed-in user. share() keeps what it is given (the host app that would post it is not here)
 * and reports the share as done.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    /** Per platform name: the user who signs in on the next authorize (id, token, nickname). */
    private static final Map<String, String[]> nextUsers = new HashMap<String, String[]>();

    protected final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /**
     * The user signs in on the platform's next sign-in page as this platform user; a test's call.
     */
    public static void signInNextAs(String platformName, String userId, String token, String userName) {
        synchronized (nextUsers) {
            nextUsers.put(platformName, new String[]{userId, token, userName});
        }
    }

    /**
     * Signs in the user set by signInNextAs and reports the user's data; otherwise the user
     * cancels.
     */
    public void authorize() {
        String[] user;
        synchronized (nextUsers) {
            user = nextUsers.remove(getName());
        }
        if (user != null) {
            db.userId = user[0];
            db.token = user[1];
            db.userName = user[2];
        }
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        } else {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("nickname", user[2]);
            listener.onComplete(this, ACTION_AUTHORIZING, result);
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        removeAccount(false);
    }

    /**
     * Signs the user out: the db holds empty values again.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = "";
        db.token = "";
        db.userIcon = "";
        db.userName = "";
        db.userGender = "";
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    private ShareParams lastShared;

    /**
     * Called by ShareCore. A custom platform overrides it to share its own way.
     */
    public void share(ShareParams params) {
        lastShared = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What the last share handed this platform, or null; what the host app would have posted. */
    public ShareParams getLastShared() {
        return lastShared;
    }

    public static class ShareParams {

        private final HashMap<String, Object> values;

        public ShareParams(HashMap<String, Object> values) {
            this.values = values;
        }

        public String getImageUrl() {
            return get("imageUrl");
        }

        public String getSiteUrl() {
            return get("siteUrl");
        }

        public String getTitle() {
            return get("title");
        }

        public String getText() {
            return get("text");
        }

        private String get(String key) {
            Object value = values.get(key);
            return value == null ? null : String.valueOf(value);
        }
    }
}
