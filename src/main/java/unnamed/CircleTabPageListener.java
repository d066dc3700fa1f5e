package unnamed;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleTabPageListener implements OperationCallbacks {

    final GameCircleDetailFragment fragment;

    public CircleTabPageListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccept(TabLayoutTab tabLayoutTab) {
        GameCircleDetailFragment.callUpdateBanner(fragment, tabLayoutTab);
        GameCircleDetailFragment.getViewPager(fragment).setCurrentItem(tabLayoutTab.getPosition(), false);
    }

    @Override
    public void onReject(TabLayoutTab tabLayoutTab) {
    }

    @Override
    public void onIgnore(TabLayoutTab tabLayoutTab) {
    }
}
