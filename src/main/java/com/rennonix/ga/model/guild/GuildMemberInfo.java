/*
 * Holds one guild member's profile, keyed by uid and account for TwoKeyMap, and built from an
 * Owner record, from a GuildGroupMemberInfo, or empty. The Owner constructor maps the role code
 * and then derives permissions from that role. It also wraps the grow info and turns owned and
 * managed group ids into group account strings, using GuildService to pick the account kind. Grow
 * info can also arrive later as raw protobuf bytes in growInfoPB, which getGrowInfo parses on
 * first read.
 */
package com.rennonix.ga.model.guild;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.TwoKeyMap;

import java.util.HashSet;
import java.util.Set;

import unnamed.AccountUtils;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ExtraInfo;
import unnamed.GrowInfo;
import unnamed.GroupMember;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.Owner;

public class GuildMemberInfo implements TwoKeyMap.TwoKey, GroupMember {
    public static final int GUILD_ROLE_NONE = 0;
    public static final int GUILD_ROLE_CHAIRMAN = 1;
    public static final int GUILD_ROLE_ADMIN = 2;
    public static final int GUILD_ROLE_MEMBER = 3;
    public long uid;
    public String name = "";
    public long guildId;
    public String account = "";
    public String remark = "";
    public int role;
    public int sex;
    public String faceMd5 = "";
    public String pinyin = "";

    public boolean isSelect;
    public int permissions = 0;
    public int activeness = 0;

    public String accountAlias = "";
    /**
     * Group account strings, not ids; they keep these empty defaults when the record carries no id
     * array.
     */
    public Set<String> ownedGuildGroupList = new HashSet<>();
    public Set<String> managedGuildGroupList = new HashSet<>();

    public GrowInfo growInfo = GrowInfo.EMPTY_INFO;

    /**
     * Pending serialized grow info; when set, the next getGrowInfo call replaces growInfo with its
     * parsed content.
     */
    public byte[] growInfoPB = null;

    public GuildMemberInfo(GuildGroupMemberInfo member) {
        uid = member.uid;

        // The second assignment wins, so role ends up holding the group member's guild rank.
        role = member.role;
        role = member.guildRole;

        name = member.name;
        account = member.account;
        pinyin = member.pinyin;
        faceMd5 = member.faceMD5;
        sex = member.sex;
        guildId = member.guildId;
    }

    public GuildMemberInfo(Owner owner) {
        guildId = owner.guildId;
        uid = owner.uid;
        name = owner.name;
        // Here the wire numbering matches the constants: 1 chairman, 2 admin, 3 member, and 0 or
        // any other value none.
        switch (owner.role) {
            case 1:
                role = GUILD_ROLE_CHAIRMAN;
                break;
            case 2:
                role = GUILD_ROLE_ADMIN;
                break;
            case 3:
                role = GUILD_ROLE_MEMBER;
                break;
            default:
                role = GUILD_ROLE_NONE;
                break;
        }
        account = owner.account;
        remark = owner.remark;
        faceMd5 = owner.faceMd5;
        sex = owner.sex;
        pinyin = owner.pinyin;
        // Must follow the role mapping above, because the stored permissions are computed from
        // both the raw value and role.
        updatePermissions(owner.permissions);
        activeness = owner.activeness;
        updateGrowInfo(new GrowInfo(owner.growInfo));

        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        if (owner.ownedGroupIds != null) {
            ownedGuildGroupList = new HashSet<>();
            for (int id : owner.ownedGroupIds) {
                // Each id becomes a guild group account or a game group account depending on what
                // GuildService reports for it, and the set drops repeated accounts.
                String groupAcc = guildService.isGuildGroup(id)
                        ? AccountUtils.toGuildGroupAccount(id)
                        : AccountUtils.toGameGroupAccount(id);
                ownedGuildGroupList.add(groupAcc);
            }
        }
        if (owner.managedGroupIds != null) {
            managedGuildGroupList = new HashSet<>();
            for (int id : owner.managedGroupIds) {
                String groupAcc = guildService.isGuildGroup(id)
                        ? AccountUtils.toGuildGroupAccount(id)
                        : AccountUtils.toGameGroupAccount(id);
                managedGuildGroupList.add(groupAcc);
            }
        }
        accountAlias = owner.accountAlias;
    }

    public GuildMemberInfo() {

    }

    @Override
    public String getAccount() {
        return account;
    }

    public String getDisplayAccount() {
        // Falls back to the plain account when the alias is null or empty.
        return !TextUtils.isEmpty(accountAlias) ? accountAlias : account;
    }

    /**
     * For the user's contacts (friends) a non-empty remark wins over the stored name.
     */
    @Override
    public String getDisplayName() {
        if (AccountUtils.isFriend(account)) {
            ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
            if (!TextUtils.isEmpty(contact.remark)) {
                return contact.remark;
            }
        }
        return name;
    }

    @Override
    public boolean isAdminMember() {
        // Only chairman and admin count as admin; no pseudo roles exist at guild level.
        return isGuildChairman() || isGuildAdmin();
    }

    @Override
    public boolean isNormalMember() {
        return role == GUILD_ROLE_MEMBER || role == GUILD_ROLE_NONE;
    }

    @Override
    public int getContactType() {
        return 12;
    }

    public long getGuildID() {
        return guildId;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isEmpty(faceMd5);
    }

    @Override
    public String getDisplayPinyin() {
        return pinyin;
    }

    @Override
    public long getK1() {
        // uid and account are the two keys under which TwoKeyMap can find this member.
        return uid;
    }

    @Override
    public String getK2() {
        return account;
    }

    @Override
    public String toString() {
        return "GuildMemberInfo{" +
                "guI=" + guildId +
                ", u=" + uid +
                ", n='" + name + '\'' +
                ", R=" + role +
                ", Ac='" + account + '\'' +
                ", rm='" + remark + '\'' +
                ", fMD='" + faceMd5 + '\'' +
                ", sx=" + sex +
                ", py='" + pinyin + '\'' +
                ", iS=" + isSelect +
                ", per=" + permissions +
                ", atv=" + activeness +
                ", aas=" + accountAlias +
                '}';
    }

    public void updateGrowInfo(GrowInfo growInfo) {
        this.growInfo = growInfo;
    }

    public void updatePermissions(int permissions) {
        this.permissions = GuildPermission.getGuildPermission(permissions, role);
    }

    public boolean isGuildAdmin() {
        return role == GUILD_ROLE_ADMIN;
    }

    public boolean isGuildChairman() {
        return role == GUILD_ROLE_CHAIRMAN;
    }

    public GrowInfo getGrowInfo() {
        if (growInfoPB != null) {
            // On a parse failure the error is logged and the previous growInfo is returned;
            // growInfoPB is cleared either way, so the bytes are parsed at most once.
            try {
                growInfo = new GrowInfo(ExtraInfo.parseFrom(growInfoPB));
            } catch (InvalidProtocolBufferNanoException e) {
                Log.e("G_M_INFO", e);
            }
            growInfoPB = null;
        }
        return growInfo;
    }
}
