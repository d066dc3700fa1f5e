package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

public class NewGameItemClickListener implements AdapterView.OnItemClickListener {
    final NewGameActivity activity;

    public NewGameItemClickListener(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are the CircleInfo of each new circle.
        CircleInfo info = (CircleInfo) parent.getAdapter().getItem(position);
        // A null item is ignored.
        if (info != null) {
            // Otherwise the detail page for info.id opens.
            NavigationUtil.startGameCircleDetailActivityDefault(activity, info.id, 1);
        }
    }
}
