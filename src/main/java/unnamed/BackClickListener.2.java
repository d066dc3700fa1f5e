package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;

/**
 * Treats a click as a back press on the activity.
 */
public class BackClickListener implements View.OnClickListener {

    final ExpandTitleActivity activity;

    public BackClickListener(ExpandTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
