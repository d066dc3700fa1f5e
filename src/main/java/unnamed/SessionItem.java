package unnamed;

/**
 * Sessions with unread messages come first, and higher weight comes first within each group.
 */
public class SessionItem implements Cloneable, Comparable {
    public String account = "";
    public String name = "";
    public String pinyin = "";
    public int type = 0;
    public int count = 0;
    public int unreadCount = 0;
    public int pinnedRank = 0;
    public int mutedRank = 0;
    public int weight = 0;
    public int order = 0;
    public String displayName = "";
    public int flags = 0;

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public boolean hasUnread() {
        return this.unreadCount > 0;
    }

    public int compareRank(SessionItem o) {
        // Empty accounts are ordered separately: a non-empty one goes after an empty other, and an
        // empty this always returns -1.
        if (!AccountUtils.isEmpty(this.account)) {
            if (AccountUtils.isEmpty(o.account)) {
                return 1;
            }
            if (hasUnread() && o.hasUnread()) {
                // Higher weight sorts earlier, e.g. weights 5 and 9 give 4, so the 9 goes first.
                return o.weight - this.weight;
            }
            if (hasUnread()) {
                return -1;
            }
            if (o.hasUnread()) {
                return 1;
            }
            return o.weight - this.weight;
        }
        return -1;
    }

    public SessionItem copy() throws CloneNotSupportedException {
        return (SessionItem) super.clone();
    }

    @Override
    public int compareTo(Object o) {
        return compareRank((SessionItem) o);
    }
}
