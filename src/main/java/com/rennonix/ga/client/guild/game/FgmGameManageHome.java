/*
 * Shows the guild's games in a drag-sortable list so their order can be changed. onCreateView
 * wires a DragSortController with a drag handle, an empty view with an add button, and
 * ItemMoveListener as the drop listener. onViewCreated loads the cached guild game list into
 * HomeGameAdapter and falls back to a default background when there is no guild info or no games.
 * saveOrFinish, called by the host activity on back, sends the new order of game ids when the
 * adapter reports a change and otherwise finishes. The game-info change handler is registered in
 * addEvents, and willRemoveEventSourceOnPause returns true.
 */
package com.rennonix.ga.client.guild.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

import unnamed.AddGameClickListener;
import unnamed.ConfirmDialog;
import unnamed.GameInfoChangeListener;
import unnamed.GameOrderCallback;
import unnamed.GameService;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.HomeGameAdapter;
import unnamed.ItemMoveListener;
import unnamed.ManagerProxy;

public class FgmGameManageHome extends BaseFragment {
    public HomeGameAdapter adapter;
    public View backgroundView;
    DragSortController dragController;
    View emptyView;
    public DragSortListView listView;
    GuildService guildService;
    GuildGameService gameService;
    GameService gameSearchService;
    GuildSessionManager memberService;
    TextView titleView;
    public ConfirmDialog toolbar;
    private View.OnClickListener emptyClickListener = new AddGameClickListener(this);
    IGuildEvent.MyGuildGameInfoChangeEvent gameInfoChangeListener = new GameInfoChangeListener(this);

    public static FgmGameManageHome newInstance(FragmentManager fragmentManager) {
        FgmGameManageHome home = new FgmGameManageHome();
        fragmentManager.beginTransaction().add(android.R.id.content, home).commit();
        return home;
    }

    protected void addEvents() {
        // Registers the game-info change handler with this fragment as its source.
        EventCenter.addHandlerWithSource(this, this.gameInfoChangeListener);
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.guildService = ManagerProxy.getManager(GuildService.class);
        this.gameSearchService = ManagerProxy.getManager(GameService.class);
        this.memberService = ManagerProxy.getManager(GuildSessionManager.class);
        this.gameService = ManagerProxy.getManager(GuildGameService.class);
    }

    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_manage_home, null);
        this.backgroundView = view.findViewById(R.id.act_manage_bg);
        this.listView = (DragSortListView) view.findViewById(R.id.list_game);
        // The controller is also the list's touch listener, and it starts drags only from views
        // with the viewDragHandle id.
        this.dragController = new DragSortController(this.listView);
        this.dragController.setDragHandleId(R.id.viewDragHandle);
        this.emptyView = view.findViewById(android.R.id.empty);
        this.listView.setOnTouchListener(this.dragController);
        this.listView.setDragEnabled(true);
        this.listView.setEmptyView(this.emptyView);
        // The add button sits inside the empty view, so it is visible only while the list has no
        // items.
        this.emptyView.findViewById(R.id.btn_add_game).setOnClickListener(this.emptyClickListener);
        this.titleView = (TextView) view.findViewById(R.id.fgm_create_title);
        this.listView.setDropListener(new ItemMoveListener(this));
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new HomeGameAdapter(this, null);
        this.listView.setAdapter(this.adapter);
        // Without guild info, the adapter stays empty and only the default background is set.
        if (this.guildService.getMyGuildInfo() != null) {
            List<Game> gameList = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
            // A null list leaves both the adapter and the background unchanged. An empty list sets
            // the default background and is still passed to the adapter.
            if (gameList != null) {
                if (gameList.isEmpty()) {
                    this.backgroundView.setBackgroundResource(R.drawable.bg_guild_default);
                }
                this.adapter.setGames(gameList);
            }
        } else {
            this.backgroundView.setBackgroundResource(R.drawable.bg_guild_default);
        }
    }

    /**
     * Returns this so the activity can chain the call after newInstance.
     */
    public FgmGameManageHome setToolbar(ConfirmDialog toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public void onResume() {
        super.onResume();
        if (this.toolbar != null) {
            this.toolbar.setTitleRes(R.string.manage_guild_game);
        }
    }

    public void onPause() {
        super.onPause();
        if (this.toolbar != null) {
            // The toolbar goes back to its default buttons when this screen pauses.
            this.toolbar.initDefaultButtons();
        }
    }

    public void saveOrFinish() {
        // The order is sent only when the adapter reports a change, with a callback built with
        // this fragment; otherwise the activity finishes right away.
        if (this.adapter.hasOrderChanged()) {
            this.gameService.modifyGuildGameOrder(this.adapter.getGameIds(), new GameOrderCallback(this, this));
        } else {
            finishActivity();
        }
    }
}
