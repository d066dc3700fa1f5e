/*
 * Answers a tap on a recommendation list row by fetching that row's circle from the list's
 * adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

public class RecommendItemClickListener2 implements AdapterView.OnItemClickListener {

    final FgmRecommendationGameCircleList fragment;

    public RecommendItemClickListener2(FgmRecommendationGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The cast requires the list's adapter to return CircleDynamicDataInfo items.
        CircleDynamicDataInfo circle = (CircleDynamicDataInfo) parent.getAdapter().getItem(position);
    }
}
