/*
 * Save button handler on the group name screen. It asks for the keyboard to be hidden, then checks
 * in order that a name was typed and that the game id is positive, and shows a toast for the first
 * check that fails. When both pass, it posts GroupNameSubmitRunnable after 200 ms.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;

public class GroupNameSaveClickListener implements View.OnClickListener {
    final InterestGroupNameActivity activity;

    public GroupNameSaveClickListener(InterestGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(activity, activity.nameEditText);
        if (activity.nameEditText.getText().length() == 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.interest_group_name_empty_label));
        } else if (activity.gameId <= 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.interest_group_game_empty_label));
        } else {
            new Handler().postDelayed(new GroupNameSubmitRunnable(this), 200);
        }
    }
}
