/*
 * Drag-to-reorder list of the user's own game circles. Rows come from the circle service's list of
 * the user's circles and are dragged by their handle view. A drop listener holding this fragment
 * receives drops. isSortable asks the adapter whether the order changed, and saveOrder sends the
 * adapter's circle ids to the service with the caller's callback.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.CircleService;
import unnamed.DragSortCircleAdapter;
import unnamed.ManagerProxy;
import unnamed.ResultCallback;
import unnamed.SortDropListener;

public class FgmSortMyGameCircleList extends BaseFragment {
    DragSortListView listView;
    View emptyView;
    public DragSortCircleAdapter adapter;
    DragSortController touchController;

    /**
     * The commit runs later, so adapter stays null until onViewCreated. isSortable and saveOrder
     * therefore need the view to exist first.
     */
    public static FgmSortMyGameCircleList addTo(FragmentManager fm) {
        FgmSortMyGameCircleList f = new FgmSortMyGameCircleList();
        fm.beginTransaction().add(android.R.id.content, f).commit();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.act_sort_my_circle, container, false);
        listView = (DragSortListView) rootView.findViewById(R.id.drag_sort_list);
        emptyView = rootView.findViewById(android.R.id.empty);
        listView.setEmptyView(emptyView);
        // The controller is built on the list and also set as its touch listener. Drags start only
        // from the view whose id is drag_handle.
        touchController = new DragSortController(listView);
        listView.setDragEnabled(true);
        touchController.setDragHandleId(R.id.drag_handle);
        listView.setOnTouchListener(touchController);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        adapter =
                new DragSortCircleAdapter(getActivity(), circleService.getMyCircleDynamicDataList(),listView
                        );
        listView.setDragEnabled(true);
        listView.setDropListener(new SortDropListener(this));
        listView.setAdapter(adapter);
    }

    public boolean isSortable() {
        return adapter.isOrderChanged();
    }

    public void saveOrder(ResultCallback callback) {
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        // The outcome goes only to the caller's callback. Nothing here changes the adapter
        // afterward.
        circleService.modifyMyGameCircleOrder(adapter.getCircleIds(), callback);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
