/*
 * Stand-in for cn.sharesdk.framework.Platform of Mob's ShareSDK, which no public registry serves.
 * No account is ever signed in: authorize() reports an error to the listener, getDb() holds empty
 * values. share() keeps what it is given (the host app that would post it is not here) and
 * reports the share as done.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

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

    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new Throwable(getName() + " sign-in is not available"));
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        removeAccount(false);
    }

    /**
     * No account is ever held, so there is nothing to remove.
     */
    public void removeAccount(boolean removeCookie) {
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
