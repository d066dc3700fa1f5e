/*
 * Deprecated list of recommended game circles, with a search box in its header. On view creation
 * it reads the cached recommendations from the circle service. On each resume it requests them if
 * the cache is empty, otherwise it refreshes the list, and it clears any search text. The noData
 * flag, set from whether the cache was empty at view creation, gates the recommendation dialog.
 * Search, refresh, scroll, item click and dialog dismissal are handled by separate listener
 * classes that hold this fragment, and many fields are public so those classes can use them.
 */
package com.rennonix.ga.client.user.gamecircles;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.List;

import unnamed.CircleSearchAdapter;
import unnamed.CircleService;
import unnamed.ManagerProxy;
import unnamed.RecommendDismissListener;
import unnamed.RecommendItemClickListener2;
import unnamed.RecommendRefreshListener;
import unnamed.RecommendRequestCallback;
import unnamed.RecommendScrollListener;
import unnamed.RefreshState;
import unnamed.SearchClearClickListener;
import unnamed.SearchTextWatcher4;

/**
 * 推荐游戏圈列表
 */
@Deprecated public class FgmRecommendationGameCircleList extends BaseFragment {
    public DialogRecommend recommendDialog;
    public PullToRefreshListView listView;
    public CircleSearchAdapter adapter;
    public List<CircleDynamicDataInfo> circles;
    /**
     * Assigned in onViewCreated from whether the cache was empty at that moment. Later loads in
     * this class do not change it.
     */
    public boolean noData;
    public ListEmptyView emptyView;
    public EditText searchInput;
    public View loadingView;
    CircleService circleManager;
    private ViewPager viewPager;

    /**
     * Static accessors that let outside code trigger a request and read the paused state and view
     * pager.
     */
    public static void requestData(FgmRecommendationGameCircleList fragment) {
        fragment.requestRecommendData();
    }

    public static boolean isPausedState(FgmRecommendationGameCircleList fragment) {
        return fragment.isPaused();
    }

    public static ViewPager getViewPager(FgmRecommendationGameCircleList fragment) {
        return fragment.viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_circle_list, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.setLoadingDrawable(null);
        View headerView = inflater.inflate(R.layout.circle_list_header_view, null);
        // The search box sits in a list header, so it scrolls with the rows.
        listView.getRefreshableView().addHeaderView(headerView);
        emptyView =
                (ListEmptyView) rootView.findViewById(android.R.id.empty);
        loadingView = rootView.findViewById(R.id.loading_view);
        listView.setEmptyView(emptyView);
        searchInput = (EditText) headerView.findViewById(R.id.search_input);
        View clearView = headerView.findViewById(R.id.search_clear);
        clearView.setOnClickListener(new SearchClearClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher4(this,clearView));
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        circleManager = ManagerProxy.getManager(CircleService.class);
        circles = circleManager.getRecommendCircleDynamicDataList();
        adapter = new CircleSearchAdapter(getActivity());
        listView.setOnItemClickListener(new RecommendItemClickListener2(this));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RecommendRefreshListener(this));

        if(ListUtils.isEmpty(circles)){
            noData = true;
        } else {
            noData = false;
        }
        // A fresh request is sent here only when cached data exists. With an empty cache, the
        // request is sent from onResume instead.
        if (!ListUtils.isEmpty(circles)) {
            requestRecommendData();
        }

        listView.setOnScrollListener(new RecommendScrollListener(this));
    }

    /**
     * Switches the empty view to its loading state, then asks the service for new data through a
     * callback that holds this fragment.
     */
    private void requestRecommendData() {
        emptyView.setShowLoading();
        circleManager.requestRecommendCircleDynamicDataList(
                new RecommendRequestCallback(this, this));

    }

    /**
     * Re-reads the cache. Pull to refresh is enabled only when there are rows; an empty list
     * disables it.
     */
    public void updateList() {
        circles = circleManager.getRecommendCircleDynamicDataList();
        if (ListUtils.isEmpty(circles)) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        adapter.setCircles(circles);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires noData to be false and a pending recommendation from the service. The list from
     * getRecommendCircleList is only checked for emptiness, while the dialog itself shows circles.
     * If that list is empty, setRecommend is called and nothing is shown.
     */
    public void showRecommendDialogIfNeeded() {

        if (!noData && ManagerProxy.getManager(CircleService.class).haveRecommend()) {
            if (!ListUtils.isEmpty(ManagerProxy.getManager(CircleService.class)
                    .getRecommendCircleList()
            )) {

                recommendDialog = new DialogRecommend();
                recommendDialog.setCircles(circles);
                recommendDialog.setOnDismissListener(new RecommendDismissListener(this));
                recommendDialog.show(getFragmentManager(), "");

            } else {
                ManagerProxy.getManager(CircleService.class).setRecommend();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The separate loading view is hidden on every resume.
        loadingView.setVisibility(View.GONE);
        if (ListUtils.isEmpty(circles)) {
            requestRecommendData();
        } else {
            updateList();
        }

        // 清空搜索词
        if (!StringUtils.isEmpty(
                searchInput.getText().toString())) {
            searchInput.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a pull refresh still running when the fragment pauses, so the indicator does not
        // remain when it returns.
        if (listView != null && listView.getState() == PullToRefreshBase.State.REFRESHING) {
            listView.onRefreshComplete();
        }
    }
}
