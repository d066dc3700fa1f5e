package unnamed;

import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.List;

/**
 * Gets a guild member's info for an account: from the guild cache at once, else from the server.
 * The callback is not called when the member cannot be had.
 */
public class AccountInfoLoader {
    public static void load(String account, Object owner, GuildMemberInfoCallback callback) {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        GuildMemberInfo info = guildService.getGuildMemberInfo(account);
        if (info != null) {
            callback.onMemberLoaded(info);
        } else {
            guildService.requestGuildMemberInfo(account, new MemberInfoCallback(owner, callback));
        }
    }

    static class MemberInfoCallback extends ResultCallback {
        final GuildMemberInfoCallback callback;

        MemberInfoCallback(Object owner, GuildMemberInfoCallback callback) {
            super(owner);
            this.callback = callback;
        }

        @Override
        public void onResult(int code, String message, Object... data) {
            if (code == 0 && data != null && data.length > 0) {
                List<GuildMemberInfo> members = (List<GuildMemberInfo>) data[0];
                if (members != null && members.size() > 0) {
                    callback.onMemberLoaded(members.get(0));
                }
            }
        }
    }
}
