/*
 * Represents an application to join a guild or a guild's game group, shown as a contact with a
 * fixed label and type 4. parseInfo copies a HandleRecord into a new instance, and getType derives
 * the application kind from the target account text.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.base.util.StringUtils;

import unnamed.Contact;
import unnamed.HandleRecord;

public class GuildHandleInfo implements Contact {
    public static final int TYPE_GUILD_APPLY = 1;
    public static final int TYPE_GUILD_GROUP_APPLY = 2;

    public static final int STATUS_UN_HANDLE = 0;
    public static final int STATUS_DONE = 1;
    public static final String FIXED_ACCOUNT = "#GUILD_HANDLE#";
    private static final String TYPE_GAME_GROUP_SYMBOL = "@gamegroup";
    private static final String TYPE_GUILD_SYMBOL = "@guild";
    public String fromAccount = "";
    public String fromNick = "";
    public String toAccount = "";
    public String verifyMsg = "";
    public String faceMD5 = "";
    public int applyId;
    public int status;

    public GuildHandleInfo() {
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isEmpty(faceMD5);
    }

    @Override
    public String getAccount() {
        return fromAccount;
    }

    public String getDisplayAccount() {
        return fromAccount;
    }

    @Override
    public String getDisplayName() {
        return "入会申请";
    }

    @Override
    public String getDisplayPinyin() {
        return "";
    }

    @Override
    public int getContactType() {
        return 4;
    }

    public long getGuildID() {
        return 0;
    }

    public int getType() {
        int type = 0;
        // A null or empty target gives 0, which matches neither TYPE constant.
        if (toAccount != null && toAccount.length() != 0) {
            // The game group marker is tested first, so an account holding both markers counts as
            // a group application; e.g. x@guild gives 1 and y@gamegroup gives 2.
            if (toAccount.contains(TYPE_GAME_GROUP_SYMBOL)) {
                type = GuildHandleInfo.TYPE_GUILD_GROUP_APPLY;
            } else if (toAccount.contains(TYPE_GUILD_SYMBOL)) {
                type = GuildHandleInfo.TYPE_GUILD_APPLY;
            }
        }
        return type;
    }

    public static GuildHandleInfo parseInfo(HandleRecord info) {
        // Only six fields are copied; faceMD5 keeps its empty default, so hasCustomFace is false
        // for parsed records.
        GuildHandleInfo guildHandleInfo = new GuildHandleInfo();
        guildHandleInfo.fromAccount = info.fromAccount;
        guildHandleInfo.fromNick = info.fromNick;
        guildHandleInfo.toAccount = info.toAccount;
        guildHandleInfo.applyId = info.applyId;
        guildHandleInfo.verifyMsg = info.verifyMsg;
        guildHandleInfo.status = info.status;
        return guildHandleInfo;
    }
}
