package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

public class NewGameItemClickListener implements AdapterView.OnItemClickListener {
    final NewGameActivity activity;

    public NewGameItemClickListener(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be castable to GameCircleInfo.
        GameCircleInfo info = (GameCircleInfo) parent.getAdapter().getItem(position);
        // A null item is ignored.
        if (info != null) {
            // Otherwise the detail page for info.circleId opens.
            NavigationUtil.startGameCircleDetailActivityDefault(activity, info.circleId, 1);
        }
    }
}
