/*
 * Shows the hot game list as rows inside a LinearLayout and mirrors download state on each row's
 * button. A HotTopGameAreaPresenter, created in onViewCreated with this fragment as both
 * arguments, binds each game to its row. The GameDownloadView callbacks locate a row's button by
 * request code through DownloadSource inside listContainer.
 */
package com.rennonix.ga.client.home.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

import unnamed.ActionState;
import unnamed.DownloadSource;
import unnamed.GameDownloadView;
import unnamed.GameDetailCallback;
import unnamed.HotGameUpdateListener;
import unnamed.HotTopGameAreaPresenter;
import unnamed.HotTopGameMoreClickListener;

public class HotTopGameAreaFragment extends BaseFragment implements GameDownloadView {

    /**
     * Holds one inflated row per game; it is cleared and refilled on each non-empty load.
     */
    LinearLayout listContainer;

    /**
     * The v_more view, hidden until a non-empty list arrives; its click listener is built with
     * this fragment.
     */
    View emptyView;

    public GameDetailCallback presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_top_game_area, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = (LinearLayout) view.findViewById(R.id.hot_top_game_ll);
        emptyView = view.findViewById(R.id.v_more);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new HotTopGameMoreClickListener(HotTopGameAreaFragment.this));
        // A new presenter is built and initialised each time the view is created.
        presenter = new HotTopGameAreaPresenter(HotTopGameAreaFragment.this, HotTopGameAreaFragment.this);
        presenter.init();
    }

    @Override
    public void onGameListLoaded(List<GameDetailInfo> list) {
        // An empty list hides the whole fragment view, not just the row container, and returns
        // with old rows still in place. getView is checked because no view may exist when this
        // runs.
        if (ListUtils.isEmpty(list)) {
            if(getView() != null) {
                getView().setVisibility(View.GONE);
            }
            return;
        } else {
            if(getView() != null) {
                getView().setVisibility(View.VISIBLE);
            }
        }
        if (listContainer.getChildCount() > 0) {
            // Clearing first means a repeated load replaces the rows instead of appending to them.
            listContainer.removeAllViews();
        }

        if (list.size() > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        for (int i = 0; i < list.size(); i++) {
            // Inflated with a null parent, so the item's root layout attributes are dropped and
            // addView gives the row the container's default LinearLayout parameters.
            View v = getActivity().getLayoutInflater().inflate(R.layout.hot_game_normal_item, null);
            GameDetailInfo info = list.get(i);
            presenter.bindGameItem(info, v, i);
            listContainer.addView(v);
        }
    }

    @Override
    public void onLoadFailed(int requestCode, int action, int category, String errorMsg) {
        DownloadSource.updateButtonState(requestCode, listContainer, ActionState.FAIL);
    }

    @Override
    public void onLoadProgress(int requestCode, float progress) {
        // updateButtonState may return null; progress is applied only when a ProgressButton came
        // back.
        ProgressButton progressButton = DownloadSource.updateButtonState(requestCode, listContainer, ActionState.LOADING);
        if (progressButton != null) {
            progressButton.setProgressRation(progress);
        }
    }

    @Override
    public void onLoadSucceeded(int requestCode) {
        DownloadSource.updateButtonState(requestCode, listContainer, ActionState.LOADED);
    }

    @Override public void onItemSizeChanged(int requestCode, int width, int height) {
        DownloadSource.updateButtonSize(requestCode, listContainer, width, height);
    }

    @Override public void addEvents() {
        super.addEvents();
        presenter.addEvents();
        // Registers HotGameUpdateListener with this fragment as its source, after the base and
        // presenter handlers.
        EventCenter.addHandlerWithSource(this, new HotGameUpdateListener(HotTopGameAreaFragment.this));
    }

    @Override protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override public void onItemStateChanged(int flag, ActionState state) {
        DownloadSource.updateButtonState(flag, listContainer, state);
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
