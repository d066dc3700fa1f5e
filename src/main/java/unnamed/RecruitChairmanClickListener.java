/*
 * When the dialog button is clicked, opens a chat with the account of the first entry in the
 * guild's chairman-and-admin list.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitChairmanClickListener implements DialogInterface.OnClickListener {

    final RecruitTopicFragment fragment;

    public RecruitChairmanClickListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires that list to be non-empty, because get(0) throws on an empty list.
        NavigationUtil.startChattingActivityWithAccount(fragment.getActivity(), ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList().get(0).getAccount());
    }

}
