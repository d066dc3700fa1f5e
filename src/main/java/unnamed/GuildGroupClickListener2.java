/*
 * Handles a tap on one group row by starting the join-group flow for the group captured when the
 * row was bound.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildGroupInfo;

class GuildGroupClickListener2 implements View.OnClickListener {

    final GuildGroupListAdapter adapter;
    /**
     * Set at each bind, so a recycled row gets a fresh listener holding its new group.
     */
    final GuildGroupInfo group;

    GuildGroupClickListener2(GuildGroupListAdapter adapter, GuildGroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.joinGuildGroup(adapter.fragment.getActivity(), group);
    }
}
