/*
 * Clear button handler on the group name screen: it empties the name field by setting its text to
 * an empty string.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;

public class GroupNameClearClickListener implements View.OnClickListener {
    final InterestGroupNameActivity activity;

    public GroupNameClearClickListener(InterestGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEditText.setText("");
    }
}
