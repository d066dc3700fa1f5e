/*
 * Describes one member of a guild group, built from a GuildMemberInfo plus a group role or from a
 * ResponseEnvelope2 through updateV2, and refreshable from a StatusReport2 through update. role
 * holds the group role. updateV2 replaces it with a guild chairman or admin pseudo role when the
 * embedded guild profile has that rank, while guildRole keeps the rank itself. weight folds guild
 * rank, group role and first pinyin letter into one number that compareTo sorts by.
 */
package com.rennonix.ga.model.guild;

import android.text.TextUtils;

import com.rennonix.ga.base.util.StringUtils;

import unnamed.AccountUtils;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.GroupMember;
import unnamed.ManagerProxy;
import unnamed.ResponseEnvelope2;
import unnamed.StatusReport2;

public class GuildGroupMemberInfo implements GroupMember, Comparable<GuildGroupMemberInfo> {
    public static final int GROUP_ROLE_NONE = 0;
    public static final int GROUP_ROLE_MEMBER = 1;
    public static final int GROUP_ROLE_ADMIN = 2;
    public static final int GROUP_ROLE_OWNER = 3;
    public static final int GROUP_ROLE_GUILD_ADMIN = 4; //在群里显示伪装的身份
    public static final int GROUP_ROLE_GUILD_CHAIRMAN = 5; //在群里显示伪装的身份
    public long uid;
    public String name = "";
    public long guildId;
    public String account = "";
    public int role;
    public int sex;
    public String pinyin = "";
    public String groupCard = "";
    public boolean isMuted;
    public int joinGroupTime;

    public int guildRole;
    public String faceMD5 = "";

    public GuildGroupMemberInfo() {

    }

    public GuildGroupMemberInfo(final GuildMemberInfo member, int groupMaster) {
        uid = member.uid;
        role = groupMaster;
        guildRole = member.role;
        name = member.getDisplayName();
        account = member.account;
    }

    public GuildGroupMemberInfo(ResponseEnvelope2 responseEnvelope2) {
        updateV2(responseEnvelope2);
    }

    public void update(StatusReport2 memberReportInfo) {
        uid = memberReportInfo.sequence;
        // Wire values run opposite to the constants: version 1 is owner (3), 3 is member (1), and
        // 0 or anything unknown is none.
        switch (memberReportInfo.version) {
            case 1:
                role = GROUP_ROLE_OWNER;
                break;
            case 2:
                role = GROUP_ROLE_ADMIN;
                break;
            case 3:
                role = GROUP_ROLE_MEMBER;
                break;
            case 0:
            default:
                role = GROUP_ROLE_NONE;
                break;
        }
        groupCard = memberReportInfo.message;
        isMuted = memberReportInfo.success;
        joinGroupTime = memberReportInfo.retries;
    }

    public void updateV2(ResponseEnvelope2 envelope2) {
        switch (envelope2.code) {
            case 1:
                role = GROUP_ROLE_OWNER;
                break;
            case 2:
                role = GROUP_ROLE_ADMIN;
                break;
            case 3:
                role = GROUP_ROLE_MEMBER;
                break;
            case 0:
            default:
                role = GROUP_ROLE_NONE;
                break;
        }
        isMuted = envelope2.cancelled;
        joinGroupTime = envelope2.timeout;

        // The guild profile is parsed after the group role is set, because its rank may then
        // override that role.
        GuildMemberInfo info = new GuildMemberInfo(envelope2.payload);
        name = info.name;
        account = info.account;

        guildRole = info.role;
        pinyin = info.pinyin;
        faceMD5 = info.faceMd5;
        sex = info.sex;
        // A guild chairman or admin shows as pseudo role 5 or 4 in the group, replacing the value
        // set above; other ranks leave the group role unchanged.
        switch (info.role) {
            case GuildMemberInfo.GUILD_ROLE_CHAIRMAN:
                role = GROUP_ROLE_GUILD_CHAIRMAN;
                break;
            case GuildMemberInfo.GUILD_ROLE_ADMIN:
                role = GROUP_ROLE_GUILD_ADMIN;
                break;
        }
        uid = info.uid;
        guildId = info.guildId;
    }

    /**
     * Lower weight sorts first. Guild rank sits from bit 12 up, and the group term (4 - role)
     * moves in steps of 256, from -256 to 1024 for roles 0 to 5. The letter stays under 256, so
     * rank decides first, then higher group role, then letter. E.g. a chairman (guildRole 1, role
     * 5) with pinyin bai gives 66 + 4096 - 256 = 3906, and a member (guildRole 3, role 1) with
     * pinyin zhao gives 90 + 12288 + 768 = 13146.
     */
    public long weight() {
        long letterWeight;
        if (!StringUtils.isBlank(pinyin)) {
            final char c = pinyin.toUpperCase().charAt(0);
            if (c >= 'A' && c <= 'Z') {
                letterWeight = c;
            } else {
                letterWeight = 126;
            }
        } else {
            // Blank pinyin or a first character outside A to Z gets 126, after every letter.
            letterWeight = 126;
        }
        long guildRoleWeight;
        if (guildRole > 0) {
            guildRoleWeight = guildRole;
        } else {
            // A guild rank of 0 or below counts as 4, after member (3).
            guildRoleWeight = 4;
        }

        return letterWeight + (guildRoleWeight << 12) + ((4 - role) << 8);
    }

    public boolean isGuildChairman() {
        return role == GROUP_ROLE_GUILD_CHAIRMAN;
    }

    public boolean isGuildAdmin() {
        return role == GROUP_ROLE_GUILD_ADMIN;
    }

    public boolean isGroupOwner() {
        return role == GROUP_ROLE_OWNER;
    }

    public boolean isGroupAdmin() {
        return role == GROUP_ROLE_ADMIN;
    }

    @Override
    public boolean isNormalMember() {
        // NONE counts as normal, so isAdminMember is true for owner, admin and the two guild
        // pseudo roles.
        return role == GROUP_ROLE_MEMBER || role == GROUP_ROLE_NONE;
    }

    @Override
    public boolean isAdminMember() {
        return !isNormalMember();
    }

    @Override
    public int compareTo(GuildGroupMemberInfo another) {
        long thisWeight = weight();
        long anotherWeight = another.weight();

        return thisWeight == anotherWeight ? 0
                : (thisWeight < anotherWeight ? -1 : 1);
    }

    @Override
    public String getDisplayName() {
        if (AccountUtils.isPersonAccount(account)) {
            ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
            // a member who is not among my contacts has no remark
            if (contact != null && !TextUtils.isEmpty(contact.remark)) {
                return contact.remark;
            }
        }
        // A card that is non-empty but only whitespace yields an empty string rather than falling
        // back to name.
        if (!TextUtils.isEmpty(groupCard)) {
            return !StringUtils.isBlank(groupCard) ? groupCard : "";
        } else {
            return !StringUtils.isBlank(name) ? name : "";
        }
    }

    @Override
    public String getAccount() {
        return account;
    }

    public String getDisplayAccount() {
        return account;
    }

    @Override
    public String getDisplayPinyin() {
        return pinyin;
    }

    @Override
    public int getContactType() {
        return 0;
    }

    public long getGuildID() {
        return 0;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isEmpty(faceMD5);
    }
}
