/*
 * Reads and writes invite details in the lastuserlogin preference store, one key per field per
 * account. Each key is a fixed prefix plus the account, for example "inviteGuild_" + account. That
 * keeps the values of different accounts apart on one device. getInviteGuild returns 0 when
 * nothing is stored. The string getters return whatever the preferences proxy gives for a missing
 * key.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

public class InviteInfoStore {
    public static int getInviteGuild(String account) {
        return ResourceHelper.getPreferencesProxy("lastuserlogin").getInt("inviteGuild_" + account, 0);
    }

    public static String getInviteUserNick(String account) {
        return ResourceHelper.getPreferencesProxy("lastuserlogin").getString("inviteUserNick_" + account);
    }

    public static String getOtherInviteCode(String account) {
        return ResourceHelper.getPreferencesProxy("lastuserlogin").getString("otherinvitecode_" + account);
    }

    public static void setInviteGuild(String account, int guildId) {
        ResourceHelper.getPreferencesProxy("lastuserlogin").putInt("inviteGuild_" + account, guildId);
    }

    public static void setOtherInviteCode(String account, String code) {
        ResourceHelper.getPreferencesProxy("lastuserlogin").putString("otherinvitecode_" + account, code);
    }

    public static void setInviteUserAccount(String account, String userAccount) {
        ResourceHelper.getPreferencesProxy("lastuserlogin").putString("inviteUserAccount_" + account, userAccount);
    }

    public static void setInviteUserNick(String account, String userNick) {
        ResourceHelper.getPreferencesProxy("lastuserlogin").putString("inviteUserNick_" + account, userNick);
    }
}
