package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.ActSortMyGameCirlce;
import com.rennonix.ga.client.user.gamecircles.GameCircleListActivity;

/**
 * The sort icon of my circle list opens the drag-sort screen.
 */
public class SortIconClickListener implements View.OnClickListener {
    final GameCircleListActivity activity;

    public SortIconClickListener(GameCircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActSortMyGameCirlce.start(activity);
    }
}
