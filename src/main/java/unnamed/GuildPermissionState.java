/*
 * Builds a (type, guildId, groupId) triple for the current user's guild permission scope, and
 * toData exports it as a UInt32Triple. For type 1 the constructor reads the current guild and
 * account from services obtained through ManagerProxy. Chairmen and guild admins get groupId 0;
 * other members get the first guild group they own, or failing that the first one they manage.
 * Type 3 and any other type leave both ids at 0.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.model.guild.GuildMemberInfo;

public class GuildPermissionState {
    private int groupId;
    private int guildId;
    private int type;

    public static GuildPermissionState create(int type) {
        return new GuildPermissionState(type);
    }

    public GuildPermissionState(int type) {
        this.type = type;
        if (type == 1) {
            GuildService guildService = ManagerProxy.getManager(GuildService.class);
            this.guildId = (int) guildService.getMyGuildId();
            String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
            if (guildService.isChairman(myAccount) || guildService.isGuildAdmin(myAccount)) {
                this.groupId = 0;
                return;
            } else {
                this.groupId = findGroupId(myAccount);
                return;
            }
        }
        if (type == 3) {
            this.guildId = 0;
            this.groupId = 0;
        }
    }

    private int findGroupId(String account) {
        // Returns 0 when the account owns or manages no guild group, or when the chosen id string
        // is empty.
        GuildMemberInfo requestGroupId = ManagerProxy.getManager(GuildService.class).getGuildGroupOwnerOrAdmin(account);
        if (requestGroupId != null) {
            String objGroupId = "";
            // Owned groups take priority over managed ones. Only the first element from each
            // collection's iterator is used, so when there are several groups the pick follows
            // that collection's iteration order.
            if (requestGroupId.ownedGuildGroupList != null && requestGroupId.ownedGuildGroupList.size() > 0) {
                objGroupId = requestGroupId.ownedGuildGroupList.iterator().next();
            } else if (requestGroupId.managedGuildGroupList != null && requestGroupId.managedGuildGroupList.size() > 0) {
                objGroupId = requestGroupId.managedGuildGroupList.iterator().next();
            }
            if (!TextUtils.isEmpty(objGroupId)) {
                return AccountUtils.getGroupId(objGroupId);
            }
            return 0;
        }
        return 0;
    }

    /**
     * first, second and third carry type, guildId and groupId in that order.
     */
    public UInt32Triple toData() {
        UInt32Triple data = new UInt32Triple();
        data.first = this.type;
        data.second = this.guildId;
        data.third = this.groupId;
        return data;
    }
}
