/*
 * Applies a fetched muted-member list to the mute manager. args[1] holds the group uid and args[2]
 * the list. Replies for any other group are dropped, so an answer for a different group cannot
 * replace the current rows. A failure code or null args shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

import java.util.List;

public class MemberListCallback3 extends ResultCallback {
    final FgmMuteGuildGroupManager manager;

    public MemberListCallback3(FgmMuteGuildGroupManager manager, Object attach) {
        super(attach);
        this.manager = manager;
    }

    @Override
    public void onResult(int code, String msg, Object... aobj) {
        UiHelper.dismissLoading();
        if (code == 0 && aobj != null) {
            if (((Integer) aobj[1]).intValue() == manager.groupUid) {
                List list = (List) aobj[2];
                manager.memberAdapter.setMembers(list);
                manager.memberAdapter.notifyDataSetChanged();
            }
        } else {
            UiHelper.showErrorToastWithCode(manager.getActivity(), code, msg);
        }
    }
}
