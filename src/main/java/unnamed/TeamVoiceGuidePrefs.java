/*
 * Reads and clears one-time UI flags in preferences: each should method returns true until its
 * mark method stores false. All keys except the team voice home guide's append the current
 * account's uid, so those flags are kept per user. The channel fold flag lives in the "userconfig"
 * store; every other flag lives in "lastuserlogin".
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

public class TeamVoiceGuidePrefs {

    /**
     * The default true means an unset flag shows the guide. This key has no uid, so once marked it
     * stays off for every account using this store.
     */
    public static boolean shouldShowTeamVoiceHomeGuide() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean("should_show_team_voice_home_page_guide_page_v3", true);
    }
    public static void markTeamVoiceHomeGuideShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean("should_show_team_voice_home_page_guide_page_v3", false);
    }

    /**
     * The uid is formatted into the key with %d; for uid 42 the key ends in "_42".
     */
    public static boolean shouldShowTeamVoiceNoFriendGuide() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_team_voice_no_friend_guide_page_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    /**
     * Writes false under the same per-uid key the getter reads, so other accounts still see the
     * guide.
     */
    public static void markTeamVoiceNoFriendGuideShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_team_voice_no_friend_guide_page_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    /**
     * Another per-uid flag. Each getter and its mark must build identical key text and use the
     * same store, or the mark never takes effect.
     */
    public static boolean shouldShowTeamVoiceFoldDialog() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_alert_team_voice_fold_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    public static void markTeamVoiceFoldDialogShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_alert_team_voice_fold_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    public static boolean shouldShowTeamVoiceFloatDialog() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_alert_team_voice_games_float_voice_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    public static void markTeamVoiceFloatDialogShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_alert_team_voice_games_float_voice_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    /**
     * Unlike the other pairs, this one uses the "userconfig" store, and its mark writes to that
     * same store.
     */
    public static boolean shouldShowChannelFoldDialog() {
        return ResourceHelper.getPreferencesProxy("userconfig")
                .getBoolean(String.format("should_show_channel_fold_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    public static void markChannelFoldDialogShown() {
        ResourceHelper.getPreferencesProxy("userconfig")
                .putBoolean(String.format("should_show_channel_fold_dialog_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    /**
     * The red point flag starts true, so the dot shows until markPersonalChannelRedPointShown is
     * called for that uid.
     */
    public static boolean shouldShowPersonalChannelRedPoint() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_red_point_personal_channel_room_tab_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    public static void markPersonalChannelRedPointShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_red_point_personal_channel_room_tab_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    /**
     * The same pattern for the live tab red point, keyed by uid in "lastuserlogin".
     */
    public static boolean shouldShowLiveRedPoint() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_red_point_live_tab_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }
    public static void markLiveRedPointShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_red_point_live_tab_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

    /**
     * The guide layer flag, true until it is marked for the current uid.
     */
    public static boolean shouldShowPersonalChannelGuide() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin")
                .getBoolean(String.format("should_show_personal_channel_guide_layer_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), true);
    }

    public static void markPersonalChannelGuideShown() {
        ResourceHelper.getPreferencesProxy("lastuserlogin")
                .putBoolean(String.format("should_show_personal_channel_guide_layer_%d", ManagerProxy.getManager(AccountService.class).getMyUid()), false);
    }

}
