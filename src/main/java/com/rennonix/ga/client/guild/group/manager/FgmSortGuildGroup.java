/*
 * Shows the guild's game group categories in a drag-sortable list and submits the new order.
 * onCreateView wires the drag controller and the drop listener. onViewCreated loads the current
 * order from GuildGroupService into a GameCategoryAdapter, with a footer that shows the count.
 * saveSortOrder either sends the adapter's categories to the service or just finishes when nothing
 * changed. The owning code hands over its ConfirmDialog through setTitleBar, and onResume then
 * uses it for the title.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;

import java.util.List;

import unnamed.CategorySortListener;
import unnamed.ConfirmDialog;
import unnamed.GameCategoryAdapter;
import unnamed.ManagerProxy;
import unnamed.GuildGroupService;
import unnamed.SortCallback;
import unnamed.UiHelper;

public class FgmSortGuildGroup extends BaseFragment {
    DragSortListView dragListView;
    View loadingView;
    View emptyView;
    TextView headerText;
    DragSortController dragController;
    ConfirmDialog titleBar;
    /**
     * Public, and null until onViewCreated runs; saveSortOrder dereferences it, so it must not be
     * called before then.
     */
    public GameCategoryAdapter categoryAdapter;

    public static FgmSortGuildGroup newInstance(FragmentManager fm, int containerViewId) {
        FgmSortGuildGroup fragment = new FgmSortGuildGroup();
        // Added without a back stack entry, so Back does not pop this fragment on its own; the
        // title bar must be set on the returned instance.
        fm.beginTransaction().add(containerViewId, fragment).commit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, hence the lint suppression, so the root's layout parameters
        // are not resolved against a container.
        View root = inflater.inflate(R.layout.gchat_sort_guild_group, null);
        loadingView = root.findViewById(R.id.common_progress);
        dragListView = (DragSortListView) root.findViewById(R.id.content_list);
        // The controller both receives the list's touches and, through the handle id, makes drags
        // start only from the handle view.
        dragController = new DragSortController(dragListView);
        dragController.setDragHandleId(R.id.handle);
        emptyView = root.findViewById(android.R.id.empty);
        dragListView.setOnTouchListener(dragController);
        dragListView.setDragEnabled(true);
        dragListView.setEmptyView(emptyView);
        headerText = (TextView) root.findViewById(R.id.drag_list_header);
        // Each drop is handed to CategorySortListener built with this fragment.
        dragListView.setDropListener(new CategorySortListener(this));
        return root;
    }

    /**
     * Uses the activity's inflater, so the fragment must already be attached; categoryCount is fed
     * into a formatted string.
     */
    public View createFooterView(int categoryCount) {
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.layout_game_category_footer, null);
        TextView text = (TextView) view.findViewById(R.id.category_count);
        text.setText(getString(R.string.my_game_category_count, categoryCount));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<GuildGameGroupCategory> categoryList = ManagerProxy.getManager(GuildGroupService.class).getGameGroupCategoryOrderList();

        categoryAdapter = new GameCategoryAdapter(this.getActivity());
        // The footer goes in before setAdapter because older ListView versions reject footers
        // added after an adapter is set; its count is fixed at load time and does not track later
        // changes.
        dragListView.addFooterView(createFooterView(categoryList.size()));
        dragListView.setAdapter(categoryAdapter);
        categoryAdapter.setCategories(categoryList);
    }

    public FgmSortGuildGroup setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // titleBar stays null when setTitleBar was never called, and then the title is left alone.
        if (titleBar != null) {
            titleBar.initDefaultButtons();
            titleBar.setTitleRes(R.string.my_game_guild_sort);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void saveSortOrder() {
        // hasChanged picks the path: with no change the activity closes at once without a server
        // call; otherwise a loading message is shown and SortCallback receives this fragment in
        // both of its arguments.
        if (categoryAdapter.hasChanged()) {
            UiHelper.showLoadingMessage(this.getActivity(), this.getString(R.string.common_wait));
            ManagerProxy.getManager(GuildGroupService.class).modifyGameGroupOrderByCategory(categoryAdapter.getCategories(), new SortCallback(this, this));
        } else {
            this.finishActivity();
        }
    }
}
