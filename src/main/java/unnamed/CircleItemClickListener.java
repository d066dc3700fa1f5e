/*
 * Opens the detail screen of the circle on the tapped row, using the circleId of the adapter item
 * at the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.user.gamecircles.GameCircleListFragment;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

/**
 * Opens the tapped circle of my circle list.
 */
public class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final GameCircleListFragment fragment;

    public CircleItemClickListener(GameCircleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows whose item is not a CircleDynamicDataInfo do nothing when tapped.
        if (item instanceof CircleDynamicDataInfo) {
            NavigationUtil.startGameCircleDetailActivity(fragment.getActivity(), ((CircleDynamicDataInfo) item).circleId, 0, 0);
        }
    }
}
