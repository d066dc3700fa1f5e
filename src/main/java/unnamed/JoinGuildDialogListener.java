/*
 * Confirm button of the no-verify join dialog built by GuildJoinHelper. It dismisses the dialog,
 * shows a joining indicator and calls applyJoinGuild with the guild id, an empty string, 1 and 0.
 * JoinGuildCallback ends the loading state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildBaseInfo;

final class JoinGuildDialogListener implements View.OnClickListener {
    final AlertDialogFgm dialog;
    final BaseFragment fragment;
    final GuildBaseInfo info;

    JoinGuildDialogListener(AlertDialogFgm alertDialogFgm, BaseFragment baseFragment, GuildBaseInfo guildBaseInfo) {
        this.dialog = alertDialogFgm;
        this.fragment = baseFragment;
        this.info = guildBaseInfo;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        UiHelper.showLoadingRes((Context) this.fragment.getActivity(), R.string.join_guild_joining);
        // The fragment also serves as the callback's owner, and JoinGuildCallback reaches its
        // activity through this listener.
        ManagerProxy.getManager(GuildService.class).applyJoinGuild(this.info.guildId, "", 1, 0, new JoinGuildCallback(this, this.fragment));
    }
}
