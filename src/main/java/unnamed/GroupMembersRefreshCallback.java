/*
 * Takes the reply to a group member refresh and updates the mute count on the management screen.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;

import java.util.List;

public class GroupMembersRefreshCallback extends ResultCallback {
    final GuildGroupManageFragment fragment;

    public GroupMembersRefreshCallback(GuildGroupManageFragment guildGroupManageFragment, Object context) {
        super(context);
        this.fragment = guildGroupManageFragment;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... params) {
        if (ret == 0) {
            // the mute list is the third result value
            if (params != null && params.length >= 3) {
                // Reached only when the array holds at least three values. A shorter or null array
                // leaves the count as it is and shows nothing.
                List muteMembers = (List) params[2];
                GuildGroupManageFragment.updateMuteCount(fragment, muteMembers);
            }
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), ret, errMsg);
        }
    }
}
