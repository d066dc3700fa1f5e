/*
 * Lists the user's guild groups in a fragment whose view is inflated once and then reused. The
 * adapter is created by the field initializer and bound to the list layout on the first inflation.
 * Each onResume while attached calls loadGroups, which asks the group service for the user's
 * groups and passes a callback built with this fragment. Group events are registered with this
 * fragment as source in addEvents. The static accessors give the callback and the event listener,
 * which are separate classes, the tag, the adapter and the title, header and loading views, and
 * let them trigger a reload.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.VHLinearLayout;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.GuildGroupService;
import unnamed.ManagerProxy;
import unnamed.MyGuildGroupAdapter;
import unnamed.MyGuildGroupEventListener;
import unnamed.MyGuildGroupListCallback;

public class MyGuildGroupOverviewFragment extends BaseFragment {

    private static final String TAG = MyGuildGroupOverviewFragment.class.getSimpleName();

    private View rootView;
    private View groupLoadingView;
    private View groupEmptyView;
    private VHLinearLayout groupListView;
    /**
     * Created before any view exists, with a null second argument; the first onCreateView attaches
     * it to the list.
     */
    private MyGuildGroupAdapter groupAdapter = new MyGuildGroupAdapter(this, null);
    private TextView titleView;

    private IGuildEvent.GuildGroupEvent groupEventListener = new MyGuildGroupEventListener(this);
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached tree with the adapter already attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_guild_group, container, false);
            headerView = rootView.findViewById(R.id.header_layout);
            titleView = (TextView) rootView.findViewById(R.id.title);

            groupEmptyView = rootView.findViewById(R.id.guild_group_empty);
            groupLoadingView = rootView.findViewById(R.id.guild_group_loading);
            groupListView = (VHLinearLayout) rootView.findViewById(R.id.guild_group_list);
            groupListView.setAdapter(groupAdapter);
        }
        return rootView;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, groupEventListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, and only while attached, since the results are applied to this
        // fragment's views.
        if (isAdded()) {
            loadGroups();
        }
    }

    private void loadGroups() {
        // Nothing is returned here; results come back only through the callback, which receives
        // this fragment twice.
        ManagerProxy.getManager(GuildGroupService.class).getMyGroups(new MyGuildGroupListCallback(this, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static accessors for the listener and callback classes that live outside this class.
     */
    public static String getLogTag(MyGuildGroupOverviewFragment fragment) {
        // Both tag accessors return the same simple class name and ignore their argument.
        return TAG;
    }

    public static String getWarnLogTag(MyGuildGroupOverviewFragment fragment) {
        return TAG;
    }

    /**
     * Lets the event listener query the groups again.
     */
    public static void triggerLoadGroups(MyGuildGroupOverviewFragment fragment) {
        fragment.loadGroups();
    }

    public static MyGuildGroupAdapter getGroupAdapter(MyGuildGroupOverviewFragment fragment) {
        return fragment.groupAdapter;
    }

    public static TextView getTitleView(MyGuildGroupOverviewFragment fragment) {
        return fragment.titleView;
    }

    public static View getGroupLoadingView(MyGuildGroupOverviewFragment fragment) {
        return fragment.groupLoadingView;
    }

    public static View getHeaderView(MyGuildGroupOverviewFragment fragment) {
        return fragment.headerView;
    }

}
