/*
 * Builds the group management section: a header that toggles its footer, and five action rows.
 * Each view creation inflates a new tree, and bindViews gives the header a new toggle listener and
 * gives all five rows one shared click listener. Row visibility comes from the layout alone.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.GroupManageClickListener2;
import unnamed.GroupManageToggleClickListener;

public class GuildGroupMangeOverFragment extends BaseFragment {
    public static GuildGroupMangeOverFragment newInstance() {
        return new GuildGroupMangeOverFragment();
    }

    private View rootView = null;
    public boolean enabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guild_rights_group_manage_over_fragment, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        LinearLayout header = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_group_header_layout);
        LinearLayout footer = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_group_footer_layout);
        ImageView actionImageView = (ImageView) rootView.findViewById(R.id.guild_rights_manage_group_cell_bottom_line);
        // The toggle listener holds the bottom-line image, the header and the footer.
        header.setOnClickListener(new GroupManageToggleClickListener(this, actionImageView, header, footer));

        LinearLayout edit = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_group_edit_layout);
        LinearLayout set = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_group_set_layout);
        LinearLayout join = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_group_join_layout);
        View apply = rootView.findViewById(R.id.guild_rights_manage_group_owner_layout);         //申请群主
        LinearLayout vote = (LinearLayout) rootView.findViewById(R.id.id_guild_rights_manage_group_election_layout);              //群主选举

        // All five rows share one listener, and onClick receives the clicked view to tell them
        // apart.
        edit.setOnClickListener(clickListener);
        set.setOnClickListener(clickListener);
        join.setOnClickListener(clickListener);
        apply.setOnClickListener(clickListener);
        vote.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run at construction, so this listener already exists when bindViews runs
     * from onCreateView.
     */
    View.OnClickListener clickListener = new GroupManageClickListener2(this);
}
