/*
 * Extends the contact record with four extra strings that start empty, and can be built from an
 * existing contact by copying its fields. Every copy entry point (copy, doClone, clone,
 * copyInternal, copyFull) ends in copyDeep. copyDeep calls the parent's copyInternal and so
 * reaches Object.clone, which gives a shallow copy of the same runtime class.
 */
package unnamed;

import com.rennonix.ga.base.util.GenericTypeCloneable;

public class AdminPermissionInfo extends ContactInfo implements GenericTypeCloneable {
    public String extraB = "";
    public String extraC = "";
    public String extraD = "";
    public String extraE = "";

    public AdminPermissionInfo() {
    }

    /**
     * Copies only the inherited fields listed. pinyin, flagV, flagW, groups and visible keep their
     * defaults, the extra strings stay empty, and references such as info are shared with from
     * rather than duplicated.
     */
    public AdminPermissionInfo(ContactInfo from) {
        this.type = from.type;
        this.rank = from.rank;
        this.level = from.level;
        this.faceUrl = from.faceUrl;
        this.account = from.account;
        this.remark = from.remark;
        this.lastTime = from.lastTime;
        this.customFace = from.customFace;
        this.extraInfo = from.extraInfo;
        this.starred = from.starred;
        this.pinned = from.pinned;
        this.hidden = from.hidden;
        this.defaultName = from.defaultName;
        this.pinyinName = from.pinyinName;
        this.nickname = from.nickname;
        this.sortOrder = from.sortOrder;
        this.memberCount = from.memberCount;
        this.flagS = from.flagS;
        this.flagT = from.flagT;
        this.flagU = from.flagU;
        this.timestamp = from.timestamp;
        this.info = from.info;
    }

    @Override
    public ContactInfo copy() throws CloneNotSupportedException {
        return copyFull();
    }

    @Override
    protected ContactInfo copyInternal() throws CloneNotSupportedException {
        return copyDeep();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyDeep();
    }

    @Override
    public Object doClone() throws CloneNotSupportedException {
        return copyFull();
    }

    protected AdminPermissionInfo copyDeep() throws CloneNotSupportedException {
        // Calling super.copyInternal skips this class's own copyInternal override, which routes
        // back here and would recurse without end. The cast holds because Object.clone keeps the
        // runtime class.
        return (AdminPermissionInfo) super.copyInternal();
    }

    public AdminPermissionInfo copyFull() throws CloneNotSupportedException {
        return copyDeep();
    }
}
