/*
 * Admin-side row option handler, attached only to common members' rows; it opens the same member
 * menu from the tapped button.
 */
package unnamed;

import android.view.View;

class SpecialMemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter2 adapter;
    SpecialMemberClickListener(GroupMemberAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.actionHandler.showMemberMenu(view);
    }
}
