/*
 * Lists the guild's game groups and lets the user delete one after confirming. onCreate sets the
 * title and the list with its empty view and GameGroupAdapter; initData then asks
 * GuildGroupService for the group category list through GroupListCallback2.
 * alertDeleteGuildGameGroup shows a confirmation dialog whose positive button goes to
 * ConfirmDeleteClickListener with the chosen group. deleteGroup calls dismissGroup with
 * DeleteGroupCallback, while group events reach GroupEventListener2.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.CancelDeleteClickListener;
import unnamed.ConfirmDeleteClickListener;
import unnamed.DeleteGroupCallback;
import unnamed.GameGroupAdapter;
import unnamed.GroupEventListener2;
import unnamed.GroupListCallback2;
import unnamed.ManagerProxy;
import unnamed.GuildGroupService;
import unnamed.UiHelper;

public class GuildGameGroupDeleteActivity extends SimpleTitledActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, GuildGameGroupDeleteActivity.class);
        context.startActivity(i);
    }

    public GameGroupAdapter groupAdapter;

    private ListView listView;

    private View emptyView;

    /**
     * Built with this activity and registered in addEvents with this activity as its source.
     */
    private IGuildEvent.GuildGroupEvent groupEventHandler = new GroupEventListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guild_game_group_delete);
        initBar();
        initView();
        initData();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, groupEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        // Read by the base activity, which uses it to decide whether the event source is removed
        // on pause.
        return true;
    }

    private void initBar() {
        getSimpleTextTitleBar().setTitle(this.getString(R.string.my_guild_group_delete));
    }

    private void initView() {
        listView = (ListView) this.findViewById(R.id.listview);
        emptyView = this.findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);
        // The adapter starts with null data, so the list shows the empty view until the adapter
        // has items.
        groupAdapter = new GameGroupAdapter(this, null);
        listView.setAdapter(groupAdapter);
    }

    public final void initData() {
        // The result comes back through GroupListCallback2, not as a return value.
        ManagerProxy.getManager(GuildGroupService.class).getGameGroupCategoryList(new GroupListCallback2(this, this));

    }

    public final void alertDeleteGuildGameGroup(final GuildGroupInfo group) {
        String content = this.getString(R.string.group_games_detail_alert_delete, group.name);
        // The two true flags go to createWithFlags; setHtmlEnabled then lets the group name inside
        // the formatted message render as HTML.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.createWithFlags(this.getString(R.string.common_alert),
            content, true, true);
        alertDialogFragment.setHtmlEnabled(true);
        alertDialogFragment.setNegativeClickListener(new CancelDeleteClickListener(this, alertDialogFragment));
        alertDialogFragment.setPositiveClickListener(new ConfirmDeleteClickListener(this, alertDialogFragment, group));
        // Shown with an empty tag.
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    public final void deleteGroup(final long groupId) {
        // The loading message is shown before the request starts; DeleteGroupCallback receives
        // this activity in both of its arguments.
        UiHelper.showLoadingMessage(this, getString(R.string.group_games_detail_deleting));
        ManagerProxy.getManager(GuildGroupService.class).dismissGroup(groupId, new DeleteGroupCallback(this, this));
    }
}
