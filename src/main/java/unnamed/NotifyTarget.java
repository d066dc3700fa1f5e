package unnamed;

/**
 * Notification settings. Defaults are priority 1, number 1, no defaults flags and no target.
 */
public class NotifyTarget {
    public boolean alert;
    private String account;
    public boolean sticky;
    public boolean silent;
    public int defaults;
    private int resourceId;
    private int resourceType;
    private NotifyTargetType targetType;
    public int priority;
    public int number;
    public String tag;
    public String text;
    public String title;

    NotifyTarget() {
        this.defaults = 0;
        this.targetType = NotifyTargetType.NONE;
        this.priority = 1;
        this.number = 1;
    }

    public NotifyTarget(String aTag, String aTitle, String aText) {
        this.defaults = 0;
        this.targetType = NotifyTargetType.NONE;
        this.priority = 1;
        this.number = 1;
        this.tag = aTag;
        this.title = aTitle;
        this.text = aText;
    }

    public NotifyTargetType getTargetType() {
        return this.targetType;
    }

    /**
     * Each setter switches targetType, so the last one called decides the target. The other kind's
     * value is kept but no longer selected.
     */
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
