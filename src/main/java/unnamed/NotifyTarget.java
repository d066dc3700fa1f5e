/*
 * Holds what one notification needs: texts, ring, vibrate and silence flags, session and unread
 * counts, and at most one target. setAccount and setResourceId each switch targetType, so
 * whichever was called last decides which target getter applies.
 */
package unnamed;

/**
 * Notification settings. Defaults are one session, one unread message, no notification flags and no target.
 */
public class NotifyTarget {
    public boolean isNeedRing;
    private String account;
    public boolean isNeedVibrate;
    public boolean couldNoticeInSilence;
    /**
     * Bits that callers OR in; TTActivityNotifier, for example, adds 48.
     */
    public int notificationFlag;
    private int resourceId;
    /**
     * No method here sets this field, so getResourceType returns 0.
     */
    private int resourceType;
    private NotifyTargetType targetType;
    public int countSession;
    public int countUnread;
    public String ticker;
    public String content;
    public String title;

    NotifyTarget() {
        this.notificationFlag = 0;
        this.targetType = NotifyTargetType.NONE;
        this.countSession = 1;
        this.countUnread = 1;
    }

    public NotifyTarget(String aTicker, String aTitle, String aContent) {
        this.notificationFlag = 0;
        this.targetType = NotifyTargetType.NONE;
        this.countSession = 1;
        this.countUnread = 1;
        this.ticker = aTicker;
        this.title = aTitle;
        this.content = aContent;
    }

    public NotifyTargetType getTargetType() {
        return this.targetType;
    }

    public void setAccount(String aAccount) {
        this.targetType = NotifyTargetType.ACCOUNT;
        this.account = aAccount;
    }

    public void setResourceId(int aResourceId) {
        this.targetType = NotifyTargetType.RESOURCE;
        this.resourceId = aResourceId;
    }

    public String getAccount() {
        return this.account;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public int getResourceType() {
        return this.resourceType;
    }
}
