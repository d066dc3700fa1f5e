/*
 * Removes the member whose grid position is stored in the clicked view's Integer tag: it shows a
 * removing message and asks GroupService to kick that account, with KickMemberCallback3 handling
 * the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class KickMemberClickListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public KickMemberClickListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // Untagged views are ignored; the adapter tags the avatar and badge with their position in
        // its edit-mode branch.
        if (v.getTag() != null) {
            String userAccount = this.config.memberAdapter.getMember(((Integer) v.getTag()).intValue()).userAccount;
            this.config.showProgress(this.config.getString(R.string.temp_group_removing_member));
            ManagerProxy.getManager(GroupService.class).kickMember(FgmTemgGroupConfig.getGroupAccount(this.config), userAccount, new KickMemberCallback3(this, this.config));
        }
    }
}
