/*
 * Refreshes a permission fragment's permissions whenever guild group info changes, and ignores
 * group order changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.BasePermissionFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class PermissionGroupChangeListener implements IGuildEvent.GuildGroupEvent {
    final BasePermissionFragment fragment;

    public PermissionGroupChangeListener(BasePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupOrderChange() {
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> groups) {
        // The pushed group list is unused, and refreshPermissionsOf does the reload.
        BasePermissionFragment.refreshPermissionsOf(fragment);
    }
}
