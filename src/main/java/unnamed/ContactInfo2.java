/*
 * Contact record with public fields, exposed through the Contact interface. copy and clone both
 * return a shallow copy from Object.clone, so reference fields such as avatar and the strings are
 * shared with the source object.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rennonix.ga.base.util.StringUtils;

public class ContactInfo2 implements Contact, Cloneable {
    public String remark = null;
    public String alias = null;
    public String displayName = "";
    /**
     * -1 is the unset default; isOnline counts only status 1 as online.
     */
    public int status = -1;
    public String namePinyin = "";
    public String signature = "";
    public String account = "";
    public String nickName = "";
    public String faceUrl = null;
    public Bitmap avatar = null;
    public int uid;
    public int groupId;
    public int starLevel;
    public int level = 0;
    public String intro = "";
    public int rank = 0;
    public boolean blocked;
    public int sourceType;
    public long lastActiveTime;
    public String province = "";
    public String city = "";
    public String country = "";
    public int sex = 0;
    public int age = 0;
    public boolean customFace;

    public boolean selected;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public boolean hasCustomFace() {
        return customFace;
    }

    @Override
    public String getAccount() {
        return account;
    }

    public String getShowName() {
        // Uses account whenever StringUtils.isBlank reports nickName blank, otherwise nickName as
        // given.
        return StringUtils.isBlank(nickName) ? account : nickName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int getContactType() {
        return 6;
    }

    @Override
    public String getDisplayPinyin() {
        // Always returns ""; namePinyin is not consulted here.
        return "";
    }

    public boolean isOnline() {
        return status == 1;
    }

    public ContactInfo2 copy() throws CloneNotSupportedException {
        return (ContactInfo2) super.clone();
    }
}
