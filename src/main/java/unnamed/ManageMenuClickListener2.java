/*
 * Forwards a click on the manage button to the list activity's showManageMenu and holds no state
 * of its own.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageListActivity;

public class ManageMenuClickListener2 implements View.OnClickListener {

    final GuildGroupManageListActivity activity;

    public ManageMenuClickListener2(GuildGroupManageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.showManageMenu();
    }
}
