/*
 * Builds a GuildGroupInfo from the creation form and submits it to GuildGroupService on click.
 * CreateGuildGroupCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;
import com.rennonix.ga.model.guild.GuildGroupInfo;

public class CreateGuildGroupListener implements View.OnClickListener {
    final FgmCreateGuildGroup fragment;

    public CreateGuildGroupListener(FgmCreateGuildGroup fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GuildGroupInfo groupInfo = new GuildGroupInfo();
        // selectedGame must already be chosen; otherwise reading gameID throws
        // NullPointerException.
        groupInfo.gameId = fragment.selectedGame.gameID;
        groupInfo.name = FgmCreateGuildGroup.getGroupNameInput(fragment).getText().toString().trim();
        // needVerify takes the index of the verification mode picked in VerifyModeSelectListener.
        groupInfo.needVerify = fragment.categoryIndex;
        UiHelper.showLoadingMessage(fragment.getActivity(), fragment.getString(R.string.guild_group_creating, fragment.groupName));
        ManagerProxy.getManager(GuildGroupService.class).createGameGroup(groupInfo, new CreateGuildGroupCallback(this, fragment));
    }
}
