package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.invite.ActivityInviteJoinGuild;

public class InviteSendClickListener2 implements View.OnClickListener {
    final ActivityInviteJoinGuild activity;

    public InviteSendClickListener2(ActivityInviteJoinGuild inviteJoinGuild) {
        this.activity = inviteJoinGuild;
    }

    @Override
    public void onClick(View view) {
        String invite_nick = activity.inviteEdit.getText().toString();
        // Input that StringUtils.isBlank rejects shows the required-field toast and nothing is
        // sent.
        if (!StringUtils.isBlank(invite_nick)) {
            ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
            // The first argument is always empty here, and the typed nickname is the second.
            activity.sendInvite("", invite_nick);
        } else {
            UiHelper.showToastResource(activity, R.string.guild_invite_required_tips);
        }
    }
}
