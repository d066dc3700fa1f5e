package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;

/**
 * Treats a click as a back press on the activity.
 */
public class BackClickListener4 implements View.OnClickListener {

    final ExpandTitleActivity activity;

    public BackClickListener4(ExpandTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
