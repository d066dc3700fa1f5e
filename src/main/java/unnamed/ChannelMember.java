package unnamed;

import com.rennonix.ga.base.util.StringUtils;

/**
 * A member of the current voice room. role 5 guild chairman, 4 vice chairman, 1 guild member;
 * groupRole 3 owns a guild group, 2 manages one; status 2 speaking, 3 waiting for the mic. A
 * member with uid -1 is a list placeholder that heads the admin part (adminHeader) or the rest.
 */
public class ChannelMember implements GroupMember, Comparable<ChannelMember> {
    public int uid;
    public String account = "";
    public String nickname = "";
    public int role;
    public int groupRole;
    public int status;
    public int type;
    public boolean muted;
    public boolean onMic;
    public boolean adminHeader;

    public ChannelMember() {
    }

    public ChannelMember(ContactInfo2 info) {
        uid = info.uid;
        account = info.getAccount();
        nickname = info.getShowName();
    }

    /**
     * From the member list answer: fields 1 account, 2 uid, 3 muted, 4 nickname, 5 role, 6 status.
     */
    public ChannelMember(DeviceStatus entry) {
        account = entry.title;
        uid = entry.priority;
        muted = entry.active;
        nickname = entry.description;
        role = entry.rank;
        status = entry.limit;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public boolean isAdminMember() {
        return uid == -1 ? adminHeader : role == 4 || role == 5;
    }

    @Override
    public boolean isNormalMember() {
        return !isAdminMember();
    }

    @Override
    public String getDisplayName() {
        return StringUtils.isBlank(nickname) ? account : nickname;
    }

    @Override
    public int getContactType() {
        return 0;
    }

    @Override
    public String getDisplayPinyin() {
        return "";
    }

    @Override
    public boolean hasCustomFace() {
        return false;
    }

    /**
     * Higher roles first: the chairman, then vice chairmen.
     */
    @Override
    public int compareTo(ChannelMember other) {
        return other.role - role;
    }
}
