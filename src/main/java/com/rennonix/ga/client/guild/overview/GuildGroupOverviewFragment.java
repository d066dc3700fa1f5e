/*
 * Shows one guild's game groups in a list backed by GuildGroupListAdapter, with a total count
 * header, an empty state with a create button, and a management menu built from the user's
 * permission bits. onCreateView inflates the layout once and keeps it. onResume then runs
 * refreshContent, which hands the guild's games to the adapter, starts the asynchronous category
 * load, and updates the menu and count views. Per-category fold states are merged from SimpleCache
 * under the account name on the first refresh and written back in onDestroy. Listener, callback
 * and adapter objects from other classes reach private state and methods through the static
 * accessors at the end.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.PlainListView;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GuildGroupLoadCallback;
import unnamed.GuildGroupMergeCallback;
import unnamed.GuildGroupMenuItemClickListener;
import unnamed.GuildGroupMenuClickListener;
import unnamed.GuildGroupClickListener;
import unnamed.GuildGroupEventListener2;
import unnamed.GuildAdminsChangeListener3;
import unnamed.GuildGameManagerClickListener;
import unnamed.FoldStatesTypeToken;
import unnamed.GuildGroupListAdapter;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.SimpleCache;
import unnamed.GuildGameService;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.AccountService;

public class GuildGroupOverviewFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read in onCreateView; GuildInfoOverviewFragment uses
     * the same string.
     */
    private static final String EXTRA_GUILD_ID = "com.rennonix.ga.extra.guildID";
    private long guildId;

    private GuildGroupListAdapter adapter;

    /**
     * Fold state per category key. loadExpandedStates restores it from SimpleCache and onDestroy
     * saves it back, both under myAccount, and helpers reach it through getFoldStates.
     */
    private Map<Integer, Boolean> foldStates;
    /**
     * Becomes true on the first refreshContent, so cached fold states are merged only once per
     * fragment instance rather than on every resume.
     */
    private boolean gameListLoaded;
    private View rootView;
    private PlainListView listView;
    private TextView countText;
    private View addGroupButton;
    private View groupListContainer;
    private View emptyView;
    private View createGroupButton;
    private TextView headerText;
    /**
     * The show and hide animations and currentPosition are only set and read through the static
     * accessors, not by this class's own methods.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Per-category group and game counts, handed out as these same map objects through
     * getCategoryGroupCounts and getCategoryGameCounts.
     */
    private Map<Integer, Integer> categoryGroupCounts;
    private Map<Integer, Integer> categoryGameCounts;
    /**
     * Current account name, set in onCreateView; it is the SimpleCache key under which foldStates
     * is loaded and saved.
     */
    private String myAccount;
    private int currentPosition;
    /**
     * Child group count cached by refreshContent, only when guildId is the user's own guild;
     * otherwise it keeps its last value, 0 at first.
     */
    private int childGroupCount;
    /**
     * Management menu dialog, created on the first updatePermissionUI call that finds any of the
     * three permissions and kept afterwards.
     */
    private TTListDialog permissionDialog;
    /**
     * Menu labels rebuilt by updatePermissionUI; this same list object is passed to the dialog
     * when it is first created.
     */
    private List<String> dialogItems;
    private View manageButton;
    private View.OnClickListener addGroupClickListener;

    /**
     * Stores the guild id in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static GuildGroupOverviewFragment newInstance(long param) {
        GuildGroupOverviewFragment fragment = new GuildGroupOverviewFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_GUILD_ID, param);
        fragment.setArguments(args);
        return fragment;
    }

    public GuildGroupOverviewFragment() {
        // The adapter is built here with a null second argument and attached to the list in
        // onCreateView; refreshContent fills it later.
        this.adapter = new GuildGroupListAdapter(this, null);

        this.foldStates = new HashMap<>();
        this.gameListLoaded = false;
        this.showAnimation = null;
        this.hideAnimation = null;
        this.categoryGroupCounts = new HashMap<>();
        this.categoryGameCounts = new HashMap<>();
        this.myAccount = "";
        this.currentPosition = 0;
        this.childGroupCount = 0;
        this.permissionDialog = null;
        this.dialogItems = new ArrayList<>();
        this.addGroupClickListener = new GuildGroupClickListener(this);
    }

    /**
     * Listener objects built once per fragment with this as owner and registered in addEvents.
     */
    private IGuildEvent.GuildGroupEvent groupEventListener = new GuildGroupEventListener2(this);
    private IGuildEvent.GuildAdminsChangeEvent adminsChangeListener = new GuildAdminsChangeListener3(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getString in the refresh path needs an attached fragment, so a resume while detached
        // does nothing.
        if (!isAdded()) {
            return;
        }
        refreshContent();
    }

    /**
     * Rebuilds everything from the services: games into the adapter, fold states on the first run,
     * the asynchronous category request, the menu and the count header. Also reached through
     * refreshData and reloadData.
     */
    private void refreshContent() {
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        MyGuildDetailInfo guildInfo = manager.getMyGuildInfo();
        // With no guild info it returns before touching the adapter, menu or count views, so they
        // keep their previous state.
        if (guildInfo == null) {
            return;
        }
        if (guildId == ManagerProxy.getManager(GuildService.class).getMyGuildId()) {
            childGroupCount = ManagerProxy.getManager(GuildGroupService.class).getGuildChildGroupCount();
        }
        // Games come from the detail returned by getMyGuildInfo above.
        List<Game> games = ManagerProxy.getManager(GuildGameService.class).getAllGuildGameList(
                guildInfo);
        adapter.setGames(games);
        if (!gameListLoaded) {
            gameListLoaded = true;
            loadExpandedStates(games);
        }
        adapter.notifyDataSetChanged();
        // The adapter is notified above with only the games; categories arrive later through
        // GuildGroupLoadCallback.
        ManagerProxy.getManager(GuildGroupService.class).getAllGroupCategoryList(
                new GuildGroupLoadCallback(this, this));
        updatePermissionUI();
        updateGroupCountView();
    }

    /**
     * Second stage of loading: requests the user's groups and passes the games, categories and
     * extra list unchanged to GuildGroupMergeCallback. Within this class it is reached only
     * through the static loadGroups.
     */
    private void fetchGroups(List<Game> games, List<GuildGameGroupCategory> categories, List<GuildGroupInfo> extra) {
        ManagerProxy.getManager(GuildGroupService.class).getMyGroups(
                new GuildGroupMergeCallback(this, this, games, categories, extra));
    }

    /**
     * Shows the manage button and rebuilds its menu from three permission bits taken from the
     * account's sourceType and groupId; with none of them set, the button is hidden.
     */
    private void updatePermissionUI() {
        // manageButton is null until onCreateView has inflated the layout.
        if (manageButton == null) {
            return;
        }
        ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        int permissions = GuildPermission.getGuildPermission(myInfo.sourceType,
                myInfo.groupId);
        boolean hasNotifyPermission = GuildPermission.havePermission(permissions, 512);
        boolean hasRolePermission = GuildPermission.havePermission(permissions, 67108864);
        boolean hasGamePermission = GuildPermission.havePermission(permissions, 1024);
        // The button and menu appear if at least one of the three bits is set. Menu entries keep
        // the order create, sort, delete, which the item listener matches by their labels.
        if (hasNotifyPermission || hasRolePermission || hasGamePermission) {
            manageButton.setVisibility(View.VISIBLE);
            dialogItems.clear();
            if (hasNotifyPermission) {
                dialogItems.add(getString(R.string.guild_group_menu_create));
            }

            if (hasRolePermission) {
                dialogItems.add(getString(R.string.guild_group_menu_sort));
            }

            if (hasGamePermission) {
                dialogItems.add(getString(R.string.guild_group_menu_delete));
            }
            // Only the first qualifying call creates the dialog; later calls refill dialogItems
            // and attach fresh item and button listeners to the existing one.
            if (permissionDialog == null) {
                permissionDialog = TTListDialog.showStringListNoTitle(getActivity(), getChildFragmentManager(), dialogItems);
            }
            permissionDialog.setOnItemClickListener(new GuildGroupMenuItemClickListener(this));
            manageButton.setOnClickListener(new GuildGroupMenuClickListener(this));
            return;
        }
        manageButton.setVisibility(View.GONE);
        manageButton.setOnClickListener(null);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // guildId is re-read on every view creation, before the own-guild check below.
        guildId = getArguments().getLong(EXTRA_GUILD_ID, 0L);
        // rootView survives onDestroyView in this field, so inflation, view lookups and adapter
        // attachment happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_group_overview, container, false);

            countText = (TextView) rootView.findViewById(R.id.count_text);
            addGroupButton = rootView.findViewById(R.id.add_button);
            groupListContainer = rootView.findViewById(R.id.group_list_container);
            emptyView = rootView.findViewById(R.id.empty_layout);
            createGroupButton = rootView.findViewById(R.id.add_group_button);
            manageButton = rootView.findViewById(R.id.manager_button);

            headerText = (TextView) rootView.findViewById(R.id.title_text);

            listView = (PlainListView) rootView.findViewById(R.id.group_list);
            listView.setAdapter(adapter);
        }
        // Only the user's own guild gets the add-group click handler; for other guilds none is set
        // here.
        if (guildId == ManagerProxy.getManager(GuildService.class).getMyGuildId()) {
            addGroupButton.setOnClickListener(addGroupClickListener);
        }
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        return rootView;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Both listeners are registered with this fragment as their event source.
        EventCenter.addHandlerWithSource(this, groupEventListener);
        EventCenter.addHandlerWithSource(this, adminsChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists fold states under the account name for a later instance's loadExpandedStates.
        SimpleCache.put(myAccount, foldStates);
    }

    private void reloadContent() {
        refreshContent();
    }

    /**
     * Updates the count header and switches between the list and the empty state, only for the
     * user's own guild; for other guilds these views are left untouched.
     */
    private void updateGroupCountView() {
        if (guildId != ManagerProxy.getManager(GuildService.class).getMyGuildId()) {
            return;
        }
        // This local shadows the field, so the field keeps the value cached by refreshContent.
        int childGroupCount = ManagerProxy.getManager(GuildGroupService.class).getGuildChildGroupCount();
        int gameCount = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount();
        // The shown total is one more than the child group count: with 3 child groups the text is
        // formatted with 4.
        String title = getString(R.string.guild_group_total_count_text, childGroupCount + 1);
        countText.setText(title);
        // The list appears if there is at least one child group or one game; for example, 0 groups
        // and 2 games still shows the list.
        if (childGroupCount > 0 || gameCount > 0) {
            groupListContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            addGroupButton.setVisibility(View.VISIBLE);
        } else {
            groupListContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            addGroupButton.setVisibility(View.GONE);
            // In the empty state, the create button depends on one more permission bit from the
            // same kind of permission lookup as the menu.
            ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
            int permissions = GuildPermission.getGuildPermission(myInfo.sourceType,
                    myInfo.groupId);
            boolean canCreateGroup = GuildPermission.havePermission(permissions, 64);
            if (canCreateGroup) {
                createGroupButton.setVisibility(View.VISIBLE);
                createGroupButton.setOnClickListener(new GuildGameManagerClickListener(this));
            } else {
                createGroupButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges the cached map into foldStates, replacing entries with equal keys; a null or empty
     * cache result leaves foldStates as it is. The map type to read comes from
     * FoldStatesTypeToken.
     */
    public void loadExpandedStates(List<Game> games) {
        Map states = (Map) SimpleCache.get(myAccount, new FoldStatesTypeToken(this).getType());
        if (states != null && states.size() > 0) {
            foldStates.putAll(states);
        }
    }

    /**
     * The static accessors below expose private fields and methods to the listener, callback and
     * adapter classes built with this fragment.
     */
    public static int setCurrentPosition(GuildGroupOverviewFragment fragment, int position) {
        return fragment.currentPosition = position;
    }

    public static Animation setHideAnimation(GuildGroupOverviewFragment fragment, Animation animation) {
        return fragment.hideAnimation = animation;
    }

    /**
     * This accessor and three others below all return the same inherited tag field.
     */
    public static String getFragmentTag(GuildGroupOverviewFragment fragment) {
        return fragment.tag;
    }

    /**
     * Static route into the private fetchGroups; the raw List arguments are passed through as they
     * are.
     */
    public static void loadGroups(GuildGroupOverviewFragment fragment, List games, List categories, List extra) {
        fragment.fetchGroups(games, categories, extra);
    }

    public static Animation setShowAnimation(GuildGroupOverviewFragment fragment, Animation animation) {
        return fragment.showAnimation = animation;
    }

    public static Map getCategoryGroupCounts(GuildGroupOverviewFragment fragment) {
        return fragment.categoryGroupCounts;
    }

    public static Map getCategoryGameCounts(GuildGroupOverviewFragment fragment) {
        return fragment.categoryGameCounts;
    }

    public static GuildGroupListAdapter getAdapter(GuildGroupOverviewFragment fragment) {
        return fragment.adapter;
    }

    public static TTListDialog getPermissionDialog(GuildGroupOverviewFragment fragment) {
        return fragment.permissionDialog;
    }

    public static List getDialogItems(GuildGroupOverviewFragment fragment) {
        return fragment.dialogItems;
    }

    public static View getAddGroupButton(GuildGroupOverviewFragment fragment) {
        return fragment.addGroupButton;
    }

    public static long getGuildId(GuildGroupOverviewFragment fragment) {
        return fragment.guildId;
    }

    public static String getFragmentTagName(GuildGroupOverviewFragment fragment) {
        return fragment.tag;
    }

    /**
     * refreshData and reloadData both end in refreshContent.
     */
    public static void refreshData(GuildGroupOverviewFragment fragment) {
        fragment.refreshContent();
    }

    public static String getFragmentTagKey(GuildGroupOverviewFragment fragment) {
        return fragment.tag;
    }

    public static String getMyAccount2(GuildGroupOverviewFragment fragment) {
        return fragment.myAccount;
    }

    public static void reloadData(GuildGroupOverviewFragment fragment) {
        fragment.reloadContent();
    }

    public static Map<Integer, Boolean> getFoldStates(GuildGroupOverviewFragment fragment) {
        return fragment.foldStates;
    }

    public static int getChildGroupCount(GuildGroupOverviewFragment fragment) {
        return fragment.childGroupCount;
    }

    public static Animation getHideAnimation(GuildGroupOverviewFragment fragment) {
        return fragment.hideAnimation;
    }

    public static Animation getShowAnimation(GuildGroupOverviewFragment fragment) {
        return fragment.showAnimation;
    }

    public static int getCurrentPosition(GuildGroupOverviewFragment fragment) {
        return fragment.currentPosition;
    }

    public static String getFragmentTagValue(GuildGroupOverviewFragment fragment) {
        return fragment.tag;
    }
}
