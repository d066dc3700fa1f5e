/*
 * Mutable contact record that supplies display values with fallbacks and a sort order for contact
 * lists. The display getters use nickname, remark or pinyin when set, and otherwise fall back to
 * defaultName, account or pinyinName. compareTo delegates to compareByPinyin, which puts hidden
 * contacts last, empty keys after non-empty ones, and keys that start with a letter before other
 * keys. Copies go through copyInternal to Object.clone, so they are shallow.
 */
package unnamed;

import com.rennonix.ga.base.util.GenericTypeCloneable;
import com.rennonix.ga.base.util.PinyinComparable;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.group.interest.UsersInterestGroup;

import java.util.List;

public class ContactInfo implements GenericTypeCloneable, PinyinComparable, Contact, Comparable {
    public String extraInfo = "";
    public String nickname = "";
    public String pinyin = "";
    public String pinyinName = "";
    public int type;
    public String account = "";
    public String remark = "";
    public String faceUrl = "";
    public String defaultName = "";
    public String customFace = "";
    public int level = 0;
    public long lastTime = 0;
    public boolean starred = false;
    public boolean pinned = false;
    public boolean hidden = false;
    public int rank = 0;
    /**
     * Starts as the shared EMPTY_INFO instance, so every new contact and every shallow copy points
     * at the same object until it is reassigned.
     */
    public GrowInfo info = GrowInfo.EMPTY_INFO;
    public int memberCount = 0;
    public boolean flagS = false;
    public boolean flagT = false;
    public boolean flagU = false;
    public boolean flagV = false;
    public boolean flagW = false;
    public long timestamp = 0;
    public int sortOrder = 0;
    public List<UsersInterestGroup> groups = null;
    public boolean visible = true;

    @Override
    public Object doClone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isEmpty(this.customFace);
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public String getDisplayName() {
        return StringUtils.isEmpty(this.nickname) ? this.defaultName : this.nickname;
    }

    public String getShowName() {
        return StringUtils.isBlank(this.remark) ? this.account : this.remark;
    }

    @Override
    public String getDisplayPinyin() {
        return StringUtils.isBlank(this.pinyin) ? this.pinyinName : this.pinyin;
    }

    @Override
    public int getContactType() {
        // Returns 0 whatever the type field holds, for this class and for any subclass that
        // doesn't override it.
        return 0;
    }

    public ContactInfo copy() throws CloneNotSupportedException {
        return copyInternal();
    }

    protected ContactInfo copyInternal() throws CloneNotSupportedException {
        return (ContactInfo) super.clone();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyInternal();
    }

    public int compareByPinyin(ContactInfo another) {
        // Hidden state decides first: two hidden contacts compare equal whatever their names, and
        // a hidden contact sorts after a visible one.
        if (this.hidden && another.hidden) {
            return 0;
        }
        if (!this.hidden && another.hidden) {
            return -1;
        }
        if (this.hidden && !another.hidden) {
            return 1;
        }
        // With flagT set, pinyinName is used even when pinyin is filled. Otherwise pinyin is
        // preferred, and pinyinName stands in when pinyin is empty.
        String pinyinLhs = this.flagT ? this.pinyinName : StringUtils.isEmpty(this.pinyin) ? this.pinyinName : this.pinyin;
        String pinyinRhs = another.flagT ? another.pinyinName : StringUtils.isEmpty(another.pinyin) ? another.pinyinName : another.pinyin;
        // Upper-casing makes the final comparison ignore letter case, so "abc" and "ABC" compare
        // as 0.
        String pinyinLhs2 = pinyinLhs.toUpperCase();
        String pinyinRhs2 = pinyinRhs.toUpperCase();
        if (pinyinLhs2.length() == 0 && pinyinRhs2.length() > 0) {
            return 1;
        }
        if (pinyinLhs2.length() > 0 && pinyinRhs2.length() == 0) {
            return -1;
        }
        if (pinyinLhs2.length() == 0 && pinyinRhs2.length() == 0) {
            return 0;
        }
        // 0 for a leading A-Z letter, 1 otherwise; letters sort first
        int lhsLetterType = (pinyinLhs2.charAt(0) < 'A' || pinyinLhs2.charAt(0) > 'Z') ? 1 : 0;
        int rhsLetterType = (pinyinRhs2.charAt(0) < 'A' || pinyinRhs2.charAt(0) > 'Z') ? 1 : 0;
        // Example: "zhang" against "1abc" gives letter types 0 and 1, so "zhang" sorts first even
        // though '1' is lower than 'Z'.
        if (lhsLetterType == 0 && rhsLetterType != 0) {
            return -1;
        }
        if (lhsLetterType != 0 && rhsLetterType == 0) {
            return 1;
        }
        return pinyinLhs2.compareTo(pinyinRhs2);
    }

    @Override
    public int compareTo(Object another) {
        // Casts without a check, so an argument that is not a ContactInfo throws
        // ClassCastException.
        return compareByPinyin((ContactInfo) another);
    }

    @Override
    public String pinyin() {
        String pinyin = this.pinyin;
        if (StringUtils.isBlank(pinyin)) {
            pinyin = this.pinyinName;
        }
        // Never returns null: when pinyinName is also null, the result is the empty string.
        return pinyin == null ? "" : pinyin;
    }

    @Override
    public char firstLetterInUpperCase() {
        String py = pinyin().toUpperCase();
        if (py.length() > 0) {
            return py.charAt(0);
        }
        // '#' is the group letter for contacts with no pinyin at all.
        return '#';
    }
}
