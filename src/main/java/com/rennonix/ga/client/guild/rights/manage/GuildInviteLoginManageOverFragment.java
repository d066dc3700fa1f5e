/*
 * Displays the guild invite section as a single tappable area, and its clicks go to an
 * InviteLoginClickListener built with this fragment.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.InviteLoginClickListener;

public class GuildInviteLoginManageOverFragment extends BaseFragment {
    private View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_guild_mange_invite_login_over, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        LinearLayout inviteArea = (LinearLayout) rootView.findViewById(R.id.guild_invite_area);
        // The listener exists by now because field initializers run when newInstance constructs
        // the fragment, before onCreateView.
        inviteArea.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new InviteLoginClickListener(this);

    public static GuildInviteLoginManageOverFragment newInstance() {
        return new GuildInviteLoginManageOverFragment();
    }
}
