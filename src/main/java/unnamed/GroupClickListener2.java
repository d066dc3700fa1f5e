/*
 * Opens the interest group info screen for the group captured at bind time, passing its group
 * account and 0, through the adapter's context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.group.interest.UsersInterestGroup;

class GroupClickListener2 implements View.OnClickListener {
    final GroupListAdapter adapter;
    final UsersInterestGroup group;

    GroupClickListener2(GroupListAdapter adapter, UsersInterestGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.startInterestGroupInfoActivity(adapter.context, group.getGroupAccount(), 0);
    }
}
