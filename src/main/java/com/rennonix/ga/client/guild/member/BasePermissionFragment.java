/*
 * Abstract fragment that lists guild permission entries in a ListView, with a header and footer
 * supplied by the subclass. Subclasses provide a GuildPermission.Builder and the list of
 * PermissionDesc entries. refreshPermissions rebuilds both on every resume, records the builder's
 * int value, and maps list indexes to the category descriptions before refreshing the adapter.
 * PermissionListAdapter serves as both the data source and the item click handler, and reads this
 * state through the static accessors. Subclasses may install a PermissionChangeCallback through
 * setListener.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.model.guild.GuildPermission.PermissionDesc;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionGroupChangeListener;
import unnamed.PermissionListAdapter;
import unnamed.PermissionChangeCallback;

public abstract class BasePermissionFragment extends BaseFragment {
    private static final String TAG = BasePermissionFragment.class.getSimpleName();
    /**
     * Null until setListener is called. GuildMemberAdminPermissionFragment sets it only when it is
     * not in appoint mode.
     */
    public PermissionChangeCallback listener;
    /**
     * The builder's build() value at the last refresh. Later changes to the builder do not update
     * it until the next refresh.
     */
    private int currentPermission;
    private PermissionListAdapter adapter;
    private View rootView;
    private GuildPermission.Builder permissionBuilder;
    /**
     * Starts empty and is replaced by createPermissionDescs on each refresh, so it becomes null if
     * the subclass returns null.
     */
    private List<PermissionDesc> permissionDescs = new ArrayList();
    private ListView listView;
    public SimpleTitledActivity titledActivity;
    /**
     * Registered in onCreateView rather than addEvents, so each newly created view registers it
     * again.
     */
    IGuildEvent.GuildGroupEvent eventListener = new PermissionGroupChangeListener(this);
    /**
     * Maps a list index to a category description, stored only at the first index where that
     * description appears. For example, entries whose type.desc values are A, A, B give {0: A, 2:
     * B}.
     */
    public Map<Integer, String> descriptionsByIndex = new HashMap();

    public abstract View createFooterView();

    public abstract View createHeaderView();

    public abstract GuildPermission.Builder createBuilder();

    public abstract List<PermissionDesc> createPermissionDescs();

    // Accessors for the listener and adapter classes that work on this fragment.
    public static void refreshPermissionsOf(BasePermissionFragment fragment) {
        fragment.refreshPermissions();
    }

    public static List<PermissionDesc> permissionDescsOf(BasePermissionFragment fragment) {
        return fragment.permissionDescs;
    }

    public static GuildPermission.Builder permissionBuilderOf(BasePermissionFragment fragment) {
        return fragment.permissionBuilder;
    }

    public static int currentPermissionOf(BasePermissionFragment fragment) {
        return fragment.currentPermission;
    }

    protected void setListener(PermissionChangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not applied from the
        // container.
        this.rootView = inflater.inflate(R.layout.fragment_guild_permission_set, null);
        initList();
        EventCenter.addHandlerWithSource(this, this.eventListener);
        return this.rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleTitledActivity) {
            this.titledActivity = (SimpleTitledActivity) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume so that the list reflects the current permission values after
        // returning from other screens.
        refreshPermissions();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public GuildPermission.Builder getPermissionBuilder() {
        return this.permissionBuilder;
    }

    private void refreshPermissions() {
        // Both are replaced on each call, so any changes made to the previous builder are dropped.
        this.permissionBuilder = createBuilder();
        this.permissionDescs = createPermissionDescs();
        // If either result is null, currentPermission and the description map keep their prior
        // values and the adapter is not notified.
        if (this.permissionBuilder != null && this.permissionDescs != null) {
            this.currentPermission = this.permissionBuilder.build();
            this.descriptionsByIndex.clear();
            int index = 0;
            for (PermissionDesc desc : this.permissionDescs) {
                // containsValue scans every stored value, so a description that repeats later in
                // the list is not added again.
                if (!this.descriptionsByIndex.containsValue(desc.type.desc)) {
                    this.descriptionsByIndex.put(Integer.valueOf(index), desc.type.desc);
                }
                index++;
            }
            // The adapter exists here because initList runs in onCreateView, which precedes
            // onResume.
            this.adapter.notifyDataSetChanged();
        }
    }

    private void initList() {
        this.listView = (ListView) this.rootView.findViewById(R.id.listview);
        // Both extra views are added before setAdapter and are not selectable. Because the header
        // comes first, item-click positions count it as position 0.
        this.listView.addFooterView(createFooterView(), null, false);
        this.listView.addHeaderView(createHeaderView(), null, false);
        this.adapter = new PermissionListAdapter(this);
        this.listView.setAdapter(this.adapter);
        // The adapter is both the data source and the item click listener.
        this.listView.setOnItemClickListener(this.adapter);
    }
}
