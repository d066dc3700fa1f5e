/*
 * Turns a click in the member popup into the matching confirm dialog. It compares the clicked
 * label with the string resource for each action, and a label that matches none of them does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

class MemberMenuItemListener implements AdapterView.OnItemClickListener {
    final MemberActionMenu menu;
    final List<String> actions;
    final InterestGroupMemberInfo member;
    
    MemberMenuItemListener(MemberActionMenu menu, List<String> actions, InterestGroupMemberInfo member) {
        this.menu = menu;
        this.actions = actions;
        this.member = member;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the popup adapter was built from, so it is in range for
        // any shown row.
        String action = actions.get(position);
        // Labels are matched by text, so the list must hold exactly these resource strings.
        if (action.equals(menu.owner.getStringRes(R.string.kick_member))) {
            menu.confirmKick(member);

        } else if (action.equals(menu.owner.getStringRes(R.string.add_admin))) {
            menu.confirmAddAdmin(member);
            
        } else if (action.equals(menu.owner.getStringRes(R.string.mute))) {
            menu.confirmMute(member);

        } else if (action.equals(menu.owner.getStringRes(R.string.unmute))) {
            menu.confirmUnmute(member);
            
        } else if (action.equals(menu.owner.getStringRes(R.string.remove_admin))) {
            menu.confirmRemoveAdmin(member);
            
        }
    }
}
