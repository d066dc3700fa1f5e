package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleTabSelectClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;
    final TabLayoutTab tab;

    public CircleTabSelectClickListener(GameCircleDetailFragment fragment, TabLayoutTab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The tab position is read at click time, not when the listener is built.
        GameCircleDetailFragment.callRefreshRecruitTab(fragment, tab.getPosition());
    }
}
