/*
 * Contact entry for an official account, copied from an AccountProto field by field and carrying
 * an OfficialAccountConfig. It implements Contact and PinyinComparable: pinyin() supplies the sort
 * text and firstLetterInUpperCase returns its upper-cased first character, or # when it is empty.
 */
package unnamed;

import com.rennonix.ga.base.util.PinyinComparable;
import com.rennonix.ga.base.util.StringUtils;

public class OfficialAccount implements PinyinComparable, Contact {
    public int rawId;
    public String account;
    public int contactType;
    public String displayName;
    public String pinyinText;
    public boolean starred;
    public String customFaceUrl;
    public String remark;
    public String signature;
    public boolean blocked;
    public boolean visibleFlag;
    public String extraNote;
    public OfficialAccountConfig officialConfig;

    /**
     * Defaults: starred and visibleFlag true, blocked false, and the shared
     * OfficialAccountConfig.DEFAULT.
     */
    public OfficialAccount() {
        rawId = 0;
        account = "";
        contactType = 0;
        displayName = "";
        pinyinText = "";
        starred = true;
        customFaceUrl = "";
        remark = "";
        signature = "";
        blocked = false;
        visibleFlag = true;
        extraNote = "";
        officialConfig = OfficialAccountConfig.DEFAULT;
    }

    /**
     * Skips the no-arg defaults; copyFrom never assigns blocked, so it keeps the Java default
     * false here.
     */
    public OfficialAccount(AccountProto proto) {
        copyFrom(proto);
    }

    public void copyFrom(AccountProto proto) {
        rawId = proto.sequence;
        account = proto.label;
        contactType = proto.priority;
        displayName = proto.color;
        pinyinText = proto.icon;
        // starred is true only when the proto size is exactly 1.
        starred = proto.size == 1;
        customFaceUrl = proto.url;
        remark = proto.subtitle;
        signature = proto.footer;
        visibleFlag = proto.archived;
        extraNote = proto.note;
        officialConfig = new OfficialAccountConfig(proto.options);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDisplayPinyin() {
        return pinyin();
    }

    @Override
    public int getContactType() {
        // Always reports 13, whatever the contactType field holds.
        return 13;
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isBlank(customFaceUrl);
    }

    public String getAvatarUrl() {
        return !StringUtils.isBlank(customFaceUrl) ? customFaceUrl : "";
    }

    @Override
    public String pinyin() {
        return pinyinText == null ? "" : pinyinText;
    }

    @Override
    public char firstLetterInUpperCase() {
        // Empty pinyin maps to #; otherwise, for example, zhang gives Z.
        return pinyin().length() > 0 ? pinyin().toUpperCase().charAt(0) : '#';
    }
}
