/*
 * Click handler bound to one tab that asks the fragment to refresh its recruit content for that
 * tab's position.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleTabSelectClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;
    final TabLayout.Tab tab;

    public CircleTabSelectClickListener(GameCircleDetailFragment fragment, TabLayout.Tab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not when the listener is built.
        GameCircleDetailFragment.callRefreshRecruitTab(fragment, tab.getPosition());
    }
}
