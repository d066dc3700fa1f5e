/*
 * Lists the guild's administrators from GuildService, with a footer that shows their count and a
 * button for adding an admin. onCreateView builds the list and loads the members immediately. The
 * GuildMemberEventListener registered in addEvents reloads them through loadMembersOf. onResume
 * sets the host title bar's title.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextActionDialog;
import unnamed.GuildMemberEventListener;
import unnamed.AddAdminClickListener;
import unnamed.GuildMemberAdminAdapter;
import unnamed.ManagerProxy;
import unnamed.GuildService;

public class GuildMemberAdminListFragment extends BaseFragment {
    /**
     * Taken from the host in onAttach only when the host is a SimpleTitledActivity. updateTitle
     * does nothing while it is null.
     */
    TextActionDialog titleBar;
    GuildMemberAdminAdapter adapter;
    private View rootView;
    private ListView listView;
    private View footerView;
    private TextView footerText;
    /**
     * Starts empty and is replaced as a whole by each loadMembers call.
     */
    public List<GuildMemberInfo> members = new ArrayList();

    // Accessor for the event listener class that works on this fragment.
    public static void loadMembersOf(GuildMemberAdminListFragment fragment) {
        fragment.loadMembers();
    }

    public static GuildMemberAdminListFragment create(FragmentManager fgm) {
        GuildMemberAdminListFragment fragment = new GuildMemberAdminListFragment();
        // The back stack entry is named after the class, so it can be popped by that name.
        fgm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(GuildMemberAdminListFragment.class.getSimpleName()).commit();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleTitledActivity) {
            this.titleBar = ((SimpleTitledActivity) activity).getSimpleTextTitleBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_guild_user_setting, null);
        // initList has to run before loadMembers, which uses the list view, footer and adapter set
        // up there.
        initList();
        loadMembers();
        return this.rootView;
    }

    private void updateTitle() {
        if (this.titleBar != null) {
            this.titleBar.setTitle(getString(R.string.guild_administrator));
            this.titleBar.addStatusBarFragment();
        }
    }

    @Override
    protected void addEvents() {
        // A new listener object is created on every call and is registered before the base class
        // adds its own events.
        EventCenter.addHandlerWithSource(this, new GuildMemberEventListener(this));
        super.addEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void initList() {
        this.listView = (ListView) this.rootView.findViewById(R.id.listview);
        // The footer is added once here; loadMembers may remove it and add it back later.
        this.listView.addFooterView(createFooterView(), null, false);
        this.adapter = new GuildMemberAdminAdapter(this);
        this.listView.setAdapter(this.adapter);
        // Item clicks are handled by the listener object held on the adapter.
        this.listView.setOnItemClickListener(this.adapter.itemClickListener);
        ((Button) this.rootView.findViewById(R.id.bt_add_admin)).setOnClickListener(new AddAdminClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    private void loadMembers() {
        this.members = ManagerProxy.getManager(GuildService.class).getGuildAdminList();
        // An empty list removes the footer, so no count is shown. Removing a footer that is not
        // attached does nothing.
        if (this.members.isEmpty()) {
            this.listView.removeFooterView(this.footerView);
        } else {
            // Prevents adding the footer twice. For example, a load with 0 admins removes it, and
            // a later load with 3 admins adds it back and shows a count of 3.
            if (this.listView.getFooterViewsCount() == 0) {
                this.listView.addFooterView(this.footerView, null, false);
            }
            this.footerText.setText(getString(R.string.guild_admin_num, Integer.valueOf(this.members.size())));
        }
        this.adapter.notifyDataSetChanged();
    }

    public View createFooterView() {
        // Stores footerView and footerText so that loadMembers can remove, re-add and update them.
        this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_footer, null);
        this.footerText = (TextView) this.footerView.findViewById(R.id.tv_footer_info);
        return this.footerView;
    }
}
