/*
 * Lightweight contact with public fields that reports contact type 5 and no pinyin.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;

public class SimpleContactInfo implements Contact {
    public String account = "";
    public String nickname = "";
    public String name = "";
    public String faceUrl = "";
    public String remark = "";
    public long timestamp = 0;
    public String extra = "";
    public int rank = 0;
    public int type = 0;

    public boolean hasCustomFace() {
        // Face presence depends on faceUrl here, whereas ContactInfo checks customFace.
        return !StringUtils.isEmpty(this.faceUrl);
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public String getDisplayName() {
        // Returns name as it is, with no fallback, so the result may be empty.
        return this.name;
    }

    public String getShowName() {
        // Shows the nickname unless it is blank, and otherwise the account.
        return StringUtils.isBlank(this.nickname) ? this.account : this.nickname;
    }

    @Override
    public int getContactType() {
        return 5;
    }

    @Override
    public String getDisplayPinyin() {
        return "";
    }
}
