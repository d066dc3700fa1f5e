/*
 * Defers data loading until setUserVisibleHint reports the fragment visible to the user. loadData
 * runs on each visible hint until a subclass calls markDataLoaded, so a subclass that never calls
 * it reloads every time it is shown.
 */
package com.rennonix.ga.client.common.app;

import android.os.Bundle;

public abstract class LazyFragment extends BaseFragment {

    /**
     * Mirrors the latest visibility hint; tryLoadData does not consult it.
     */
    protected boolean userVisible;
    protected boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so a recreated fragment loads its data again.
        dataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryLoadData();
        } else {
            onUserInvisible();
        }
    }

    protected void tryLoadData() {
        if (!dataLoaded) {
            loadData();
        }
    }

    /**
     * 子类实现，每个子类处理自己的数据加载
     */
    protected abstract void loadData();

    /**
     * 当用户不可见时候执行，子类可以覆写
     */
    protected void onUserInvisible() {
    }

    /**
     * 数据全部加载完成
     */
    public void markDataLoaded() {
        dataLoaded = true;
    }

}
