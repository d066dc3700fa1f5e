/*
 * Serves as the base for every detail tab page: it holds the circle id, game id and entry source,
 * plus two listener hooks the host sets. refreshWithParams swaps in new values and reloads. It
 * calls onCircleChanged first on a circle change, while circleId still holds the old id.
 * notifyParentRefresh and notifyChildRefresh forward to those hooks and do nothing while unset.
 */
package com.rennonix.ga.client.gamecircles.detail;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.LazyFragment;

import unnamed.OnRefreshListener;
import unnamed.OnLoadMoreListener;

public abstract class GameCircleDetailTabBaseFragment extends LazyFragment {

    private static final String logTag = GameCircleDetailTabBaseFragment.class.getSimpleName();

    public int circleId;
    public int gameId;

    public int userFrom = 0;

    protected OnLoadMoreListener parentListener;

    protected OnRefreshListener childListener;

    public void setChildListener(OnRefreshListener listener) {
        this.childListener = listener;
    }

    public void setParentListener(OnLoadMoreListener listener) {
        this.parentListener = listener;
    }

    /**
     * Also reloads when only the game id or source changed; onCircleChanged is skipped in that
     * case.
     */
    public void refreshWithParams(int circleId, int gameId, int userFrom) {
        if (this.circleId != circleId) {
            onCircleChanged();
        }
        this.circleId = circleId;
        this.gameId = gameId;
        this.userFrom = userFrom;
        loadContent();
        Log.d(logTag, "onNewIntent gameCircle detail tab refresh");
    }

    public void notifyParentRefresh() {
        if (parentListener != null) {
            parentListener.onLoadMore();
        }
    }

    public void notifyChildRefresh(){
        if(childListener != null){
            childListener.onRefresh();
        }
    }

    protected void onCircleChanged() {

    }

    protected abstract void loadContent();

    public View createHeaderView(){
        return null;
    }

}
