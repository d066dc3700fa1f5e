/*
 * Lays out featured games in a three-column GridLayout, with an optional full-width header when
 * the first game is marked isTop. Cell widths come from the screen width read in onViewCreated,
 * and each cell's download button gets an outer margin in the first and last column. A
 * GameListPresenter binds each game to its download button. The GameDownloadView callbacks update
 * those buttons by request code through DownloadSource within gridContainer.
 */
package com.rennonix.ga.client.home.game;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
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
import unnamed.BestGameUpdateListener;
import unnamed.DownloadSource;
import unnamed.GameDownloadView;
import unnamed.GameDetailCallback;
import unnamed.GameListPresenter;
import unnamed.UiHelper;

public class MasterpieceGameAreaFragment extends BaseFragment implements GameDownloadView {

    GridLayout gridContainer;

    /**
     * Screen width in pixels from UiHelper.getScreenSize; used as the header width and to derive
     * cellWidth.
     */
    int screenWidth;

    /**
     * One third of the screen width by integer division: 1080 px gives 360, and 1081 also gives
     * 360 with the remainder dropped.
     */
    int cellWidth;

    /**
     * Result of UiHelper.dipToPx for 9; applied to the download button of left-column cells, as
     * rightMargin is for right-column cells.
     */
    int leftMargin;

    int rightMargin;

    public GameDetailCallback presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_masterpiece_game_area, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridContainer = (GridLayout) view.findViewById(R.id.masterpiece_grid_container_id);
        presenter = new GameListPresenter(MasterpieceGameAreaFragment.this, MasterpieceGameAreaFragment.this);
        presenter.init();

        screenWidth = UiHelper.getScreenSize(getActivity()).x;
        cellWidth = screenWidth / 3;
        leftMargin = UiHelper.dipToPx(getActivity(), 9);
        rightMargin = UiHelper.dipToPx(getActivity(), 9);
    }

    @Override
    public void onGameListLoaded(List<GameDetailInfo> list) {
        // An empty list hides this fragment's whole view and keeps any previous cells.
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

        if (gridContainer.getChildCount() > 0) {
            gridContainer.removeAllViews();
        }
        int columnIndex = 0;
        for (int i = 0; i < list.size(); i++) {

            // An UNDEFINED row lets GridLayout place each cell in the next free position.
            int rowNum = GridLayout.UNDEFINED;
            int colSpan = 1;
            float weight = 1.0f;

            GridLayout.Spec rowSpec = GridLayout.spec(rowNum);

            View v = null;
            GridLayout.Spec colSpec = null;

            GameDetailInfo info = list.get(i);
            // Only the first entry can become the header. An isTop flag on a later entry is
            // ignored, and a first entry without it becomes an ordinary cell.
            if (i == 0 && info.isTop) {
                v = getActivity().getLayoutInflater().inflate(R.layout.item_best_game_header, null);
                // Spans all three columns with weight 0, so the header takes a full row on its
                // own.
                colSpec = GridLayout.spec(GridLayout.UNDEFINED, 3, 0.0f);
            } else {
                v = getActivity().getLayoutInflater().inflate(R.layout.item_home_best_game_grid, null);
                colSpec = GridLayout.spec(GridLayout.UNDEFINED, colSpan, weight);
            }
            // Both item layouts must contain this id, and the presenter binds this button view
            // rather than the whole cell.
            View dlButton = v.findViewById(R.id.masterpiece_article_dowload_button);

            GridLayout.LayoutParams param = new GridLayout.LayoutParams(rowSpec, colSpec);
            if (i == 0 && info.isTop) {
                param.width = screenWidth;
            } else {
                param.width = cellWidth;

                // The first and last cell of each row get an outer margin.
                columnIndex = columnIndex % 3;
                // columnIndex counts only non-header cells and is wrapped into 0..2 before the
                // check. With a header plus five games, entries 1 to 5 get columns 0, 1, 2, 0 and
                // 1. So entries 1 and 4 get a left margin and entry 3 a right margin.
                if (columnIndex == 0) {
                    // The cast requires the button's parent in the item layout to be a
                    // LinearLayout; any other parent type would throw ClassCastException.
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) dlButton.getLayoutParams();
                    layoutParam.setMargins(leftMargin, 0, 0, 0);
                    dlButton.setLayoutParams(layoutParam);
                } else if (columnIndex == 2) {
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) dlButton.getLayoutParams();
                    layoutParam.setMargins(0, 0, rightMargin, 0);
                    dlButton.setLayoutParams(layoutParam);
                }

                columnIndex++;
            }
            // Explicit params are needed because the cell was inflated with no parent, which drops
            // the layout's own root attributes.
            v.setLayoutParams(param);

            presenter.bindGameItem(info, dlButton, i);

            gridContainer.addView(v);
        }
    }
    @Override public void onItemSizeChanged(int requestCode, int width, int height) {
        DownloadSource.updateButtonSize(requestCode, gridContainer, width, height);
    }

    @Override public void onLoadFailed(int requestCode, int action, int category, String errorMsg) {
        DownloadSource.updateButtonState(requestCode, gridContainer, ActionState.FAIL);
    }

    @Override
    public void onLoadProgress(int requestCode, float progress) {
        // A null result from updateButtonState leaves the progress value unapplied.
        ProgressButton progressButton = DownloadSource.updateButtonState(requestCode, gridContainer, ActionState.LOADING);
        if (progressButton != null) {
            progressButton.setProgressRation(progress);
        }
    }

    @Override
    public void onLoadSucceeded(int requestCode) {
        DownloadSource.updateButtonState(requestCode, gridContainer, ActionState.LOADED);
    }

    @Override
    public void onItemStateChanged(int flag, ActionState actionState) {
        DownloadSource.updateButtonState(flag, gridContainer, actionState);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        presenter.addEvents();
        EventCenter.addHandlerWithSource(this, new BestGameUpdateListener(MasterpieceGameAreaFragment.this));
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }
}
