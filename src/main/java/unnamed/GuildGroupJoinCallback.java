package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.model.guild.GuildGroupInfo;

/**
 * Result of applying to join a guild group: on success the group chat opens, a failure toasts the
 * code.
 */
public class GuildGroupJoinCallback extends ResultCallback {

    final FragmentActivity activity;
    final GuildGroupInfo guildGroupInfo;

    public GuildGroupJoinCallback(FragmentActivity activity, GuildGroupInfo guildGroupInfo, Object owner) {
        super(owner);
        this.activity = activity;
        this.guildGroupInfo = guildGroupInfo;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (result != 0) {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        } else {
            NavigationUtil.startChattingActivityWithAccount(activity, guildGroupInfo.groupAccount);
        }
    }
}
