/*
 * Reloads the admin permission fragment's info whenever guild group info changes, and ignores
 * group order changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class AdminPermissionGroupListener implements IGuildEvent.GuildGroupEvent {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionGroupListener(GuildMemberAdminPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupOrderChange() {
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> groups) {
        // The changed group list is not used here, and refreshInfoOf does the reload for the
        // fragment.
        GuildMemberAdminPermissionFragment.refreshInfoOf(fragment);
    }
}
