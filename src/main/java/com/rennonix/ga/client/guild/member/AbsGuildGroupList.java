/*
 * Abstract base fragment that shows guild game groups in an ExpandableListView with a footer text
 * line. Subclasses supply the title, any extra title-bar setup, whether groups may be added, and
 * the child-click handling through OnChildClickListener. onCreate fetches the services, onAttach
 * takes the host's title bar, and onCreateView builds the list, footer and adapter. Each onResume
 * re-reads the user's guild info and requests the category list only when that info exists. The
 * static accessors expose the private list, adapter, footer and guild info to the listener,
 * callback and adapter classes.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.TextActionDialog;
import unnamed.GuildGroupEventRefreshListener;
import unnamed.GuildGameGroupsCallback;
import unnamed.GuildGameGroupAdapter;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.GuildGroupService;
import unnamed.GuildService;

public abstract class AbsGuildGroupList extends BaseFragment implements ExpandableListView.OnChildClickListener {
    /**
     * Holds the same GuildService lookup as permissionService; both are set in onCreate.
     */
    public GuildService guildService;
    protected GuildGroupService categoryService;
    private GuildGameGroupAdapter adapter;
    /**
     * Set only when the host activity is a SimpleTitledActivity. Otherwise it stays null and
     * onResume skips all title work.
     */
    private TextActionDialog titleBar;
    private View rootView;
    private ExpandableListView groupList;
    private View footerView;
    private TextView footerText;
    /**
     * Refreshed on every onResume. When it is null, no category request is made and the adapter
     * keeps whatever it showed before.
     */
    private GuildDetailInfo guildInfo;
    GuildService permissionService;
    /**
     * Created at field initialisation with this fragment and registered in addEvents.
     */
    private IGuildEvent.GuildGroupEvent groupEventListener = new GuildGroupEventRefreshListener(this);

    public abstract boolean canAddGroup();

    public abstract String getTitle();

    /**
     * Called from onResume after the title is set, and only when a title bar was obtained in
     * onAttach.
     */
    public abstract void setTitleBar(TextActionDialog textActionDialog);

    // Accessors for the listener, callback and adapter classes that work on this fragment.
    public static void loadCategoriesOf(AbsGuildGroupList list) {
        list.loadCategories();
    }

    public static GuildGameGroupAdapter adapterOf(AbsGuildGroupList list) {
        return list.adapter;
    }

    public static ExpandableListView groupListOf(AbsGuildGroupList list) {
        return list.groupList;
    }

    public static TextView footerTextOf(AbsGuildGroupList list) {
        return list.footerText;
    }

    public static GuildDetailInfo guildInfoOf(AbsGuildGroupList list) {
        return list.guildInfo;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Registered with this fragment as the source, after the base class's own events.
        EventCenter.addHandlerWithSource(this, this.groupEventListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.permissionService = ManagerProxy.getManager(GuildService.class);
        this.categoryService = ManagerProxy.getManager(GuildGroupService.class);
        this.guildService = ManagerProxy.getManager(GuildService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_guild_game_manage_list, container, false);
        this.groupList = (ExpandableListView) this.rootView.findViewById(R.id.game_group_list);
        // The footer is added before setAdapter, which older ListView versions require.
        // createFooterView also stores footerText, which the callback reaches through
        // footerTextOf.
        this.groupList.addFooterView(createFooterView());
        this.adapter = new GuildGameGroupAdapter(this);
        this.groupList.setAdapter(this.adapter);
        // Child clicks go to the subclass's onChildClick implementation.
        this.groupList.setOnChildClickListener(this);
        return this.rootView;
    }

    private void loadCategories() {
        // Looks up GuildGroupService again instead of using categoryService. The result goes to
        // GuildGameGroupsCallback, which is given this fragment twice.
        ManagerProxy.getManager(GuildGroupService.class).getAllGroupCategoryList(new GuildGameGroupsCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar belongs to the host activity, which other fragments may retitle, so the title is
        // applied again on every resume.
        if (this.titleBar != null) {
            this.titleBar.setTitle(getTitle());
            setTitleBar(this.titleBar);
        }
        // Re-read on each resume so that joining or leaving a guild while paused is reflected when
        // the fragment returns.
        this.guildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        if (this.guildInfo != null) {
            loadCategories();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleTitledActivity) {
            this.titleBar = ((SimpleTitledActivity) activity).getSimpleTextTitleBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public View createFooterView() {
        // Inflated with no parent, so the root's layout params come from the list when the view is
        // added as a footer.
        this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_footer, null);
        this.footerText = (TextView) this.footerView.findViewById(R.id.tv_footer_info);
        return this.footerView;
    }
}
