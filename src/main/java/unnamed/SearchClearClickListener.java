/*
 * Empties the fragment's search box, which fires any text watchers attached to it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

public class SearchClearClickListener implements View.OnClickListener {

    final FgmRecommendationGameCircleList fragment;

    public SearchClearClickListener(FgmRecommendationGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
    }
}
