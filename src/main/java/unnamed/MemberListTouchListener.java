/*
 * Gives the member row of the group detail screen press feedback, and opens the full member list
 * when a touch ends on it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class MemberListTouchListener implements View.OnTouchListener {

    final GuildGroupDetailFragment fragment;

    public MemberListTouchListener(GuildGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event, including down and move, marks the row pressed, and only up or cancel
        // clears it.
        fragment.memberRow.setPressed(true);
        // ACTION_UP clears the press and opens the full member list; ACTION_CANCEL only clears
        // the press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.memberRow.setPressed(false);
            GuildGroupMemberListFragment memberListFragment =
                    GuildGroupMemberListFragment.showAllMembers(
                            fragment.getFragmentManager(),
                            this.fragment.groupAccount);
            // The member list fragment gets the detail fragment's menu as its title bar.
            memberListFragment.setTitleBar(GuildGroupDetailFragment.menuOf(fragment));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.memberRow.setPressed(false);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
