/*
 * Wraps a ContactInfo as a recent-conversation entry with a position, tags, an added flag and a
 * sortTime, and orders entries by sortTime with the newest first. It can be built by copying a
 * ContactInfo's fields, and toBaseContact turns it back into a plain ContactInfo. Every copy and
 * clone entry point ends in ContactInfo.copyInternal through cloneInternal.
 */
package unnamed;

import com.rennonix.ga.base.util.GenericTypeCloneable;

import java.util.List;

public final class RecentContact extends ContactInfo implements GenericTypeCloneable {
    public int position;
    public List<String> tags;
    public boolean added = false;
    /**
     * A larger value sorts earlier; see compareByPinyin.
     */
    public long sortTime = 0;

    /**
     * Returns a RecentContact typed as ContactInfo; copy2 returns the same kind of copy with its
     * own type.
     */
    @Override
    public ContactInfo copy() throws CloneNotSupportedException {
        return copy2();
    }

    @Override
    protected ContactInfo copyInternal() throws CloneNotSupportedException {
        return cloneInternal();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return cloneInternal();
    }

    /**
     * Casts to ContactInfo here and then to RecentContact in compareByPinyin, so comparing with a
     * plain ContactInfo throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return compareByPinyin((ContactInfo) other);
    }

    @Override
    public Object doClone() throws CloneNotSupportedException {
        return copy2();
    }


    public RecentContact() {
    }

    /**
     * Copies only the ContactInfo fields back. position, tags, added and sortTime are dropped.
     */
    public ContactInfo toBaseContact() {
        ContactInfo contact = new ContactInfo();
        contact.type = type;
        contact.rank = rank;
        contact.level = level;
        contact.faceUrl = faceUrl;
        contact.account = account;
        contact.remark = remark;
        contact.lastTime = lastTime;
        contact.customFace = customFace;
        contact.extraInfo = extraInfo;
        contact.starred = starred;
        contact.pinned = pinned;
        contact.hidden = hidden;
        contact.defaultName = defaultName;
        contact.pinyinName = pinyinName;
        contact.nickname = nickname;
        contact.sortOrder = sortOrder;
        contact.memberCount = memberCount;
        contact.flagS = flagS;
        contact.flagT = flagT;
        contact.flagU = flagU;
        return contact;
    }

    /**
     * Copies the same twenty fields as toBaseContact, in the other direction; a field added to
     * ContactInfo has to be added to both. position, tags, added and sortTime keep their defaults
     * (0, null, false, 0).
     */
    public RecentContact(ContactInfo info) {
        this.type = info.type;
        this.rank = info.rank;
        this.level = info.level;
        this.faceUrl = info.faceUrl;
        this.account = info.account;
        this.remark = info.remark;
        this.lastTime = info.lastTime;
        this.customFace = info.customFace;
        this.extraInfo = info.extraInfo;
        this.starred = info.starred;
        this.pinned = info.pinned;
        this.hidden = info.hidden;
        this.defaultName = info.defaultName;
        this.pinyinName = info.pinyinName;
        this.nickname = info.nickname;
        this.sortOrder = info.sortOrder;
        this.memberCount = info.memberCount;
        this.flagS = info.flagS;
        this.flagT = info.flagT;
        this.flagU = info.flagU;
    }

    /**
     * tags is stored by reference, not copied.
     */
    public RecentContact(ContactInfo info, int position, List<String> tags) {
        this(info);
        this.position = position;
        this.tags = tags;
    }

    /**
     * Overridden to order by sortTime in descending order: 200 against 100 gives -1, so the newer
     * entry comes first; equal times give 0.
     */
    @Override
    public int compareByPinyin(ContactInfo other) {
        return sortTime > ((RecentContact) other).sortTime ? -1 : sortTime < ((RecentContact) other).sortTime ? 1 : 0;
    }

    @Override
    public int getContactType() {
        // Type code 2; GroupChatContact reports 3.
        return 2;
    }

    /**
     * The cast requires ContactInfo.copyInternal to return a RecentContact.
     */
    protected RecentContact cloneInternal() throws CloneNotSupportedException {
        return (RecentContact) super.copyInternal();
    }

    public RecentContact copy2() throws CloneNotSupportedException {
        RecentContact copy = cloneInternal();
        return copy;
    }
}
