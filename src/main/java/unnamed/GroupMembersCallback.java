/*
 * Takes the reply to a group member request and hands the member list to the detail fragment to
 * display.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

import java.util.List;

public class GroupMembersCallback extends ResultCallback {

    final GuildGroupDetailFragment fragment;

    public GroupMembersCallback(GuildGroupDetailFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        if (ret == 0) {
            // On success the first result value must be a List. An empty array or a value of
            // another type fails at this line.
            List infoList = (List) objects[0];
            GuildGroupDetailFragment.showMembersOf(fragment, infoList);
        } else {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), ret, errMsg);
        }
    }
}
