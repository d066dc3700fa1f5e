/*
 * Shows the dissolve-guild entry only to a user whose guild role value is 1, and sends the
 * dissolve request when asked. A fresh view is inflated on every onCreateView, and
 * updateVisibility wires the click listener and hides the whole root for any other role. The
 * outside click listener reaches dismissGuild2 through triggerDismissGuild, which calls the guild
 * service with a callback built from this fragment.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.DissolutionCallback;
import unnamed.GuildDissolutionClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildDissolutionOverFragment extends BaseFragment {
    public static GuildDissolutionOverFragment newInstance() {
        return new GuildDissolutionOverFragment();
    }

    private View rootView = null;
    	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guild_rights_manage_dissolution_over_fragment, container, false);
        updateVisibility();
        return rootView;
    }

    /**
     * A single listener instance, created with the fragment, is reused for every inflated view.
     */
    View.OnClickListener dissolveClickListener = new GuildDissolutionClickListener(this);
    private void updateVisibility() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int mMyGuildSelfIdentity = guildService.getMyGuildRole();
        // The role is read each time the view is built, so a role change takes effect the next
        // time it is created.
        boolean isCanShow = mMyGuildSelfIdentity == 1;

        LinearLayout dissolutionLayout = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_dissolution_layout);
        //根据单击事件进行后续操作
        dissolutionLayout.setOnClickListener(dissolveClickListener);

        // GONE rather than INVISIBLE, so the hidden section takes no space in the host container.
        int visibility = isCanShow?View.VISIBLE:View.GONE;
        rootView.setVisibility(visibility);
    }


    /**
     *解散公会
     *
     */
    public static void triggerDismissGuild(GuildDissolutionOverFragment fragment) {
        fragment.dismissGuild2();
    }

    private void dismissGuild2() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        guildService.dismissGuild(new DissolutionCallback(this, this));
    }
}
