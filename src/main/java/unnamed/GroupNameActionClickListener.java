package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;
import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameActivity;

/**
 * Opens the game picker, whose pick comes back to the name screen's onActivityResult. It reads
 * nothing from the name field.
 */
public class GroupNameActionClickListener implements View.OnClickListener {
    final InterestGroupNameActivity activity;

    public GroupNameActionClickListener(InterestGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, SearchInterestGroupGameActivity.class), 1);
    }
}
