/*
 * Passes the state of the top-message switch on the group detail screen to the no-disturb service
 * for the group's account.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

public class GroupTopMsgListener implements CompoundButton.OnCheckedChangeListener {

    final GuildGroupDetailFragment fragment;

    public GroupTopMsgListener(GuildGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the switch with id top_msg_check is handled, and its new checked state is passed
        // straight on.
        switch (compoundButton.getId()) {
            case R.id.top_msg_check:
                ManagerProxy.getManager(NoDisturbService.class)
                        .setTopMsg(fragment.groupAccount, checked);
                return;
            default:
                return;
        }
    }

}
