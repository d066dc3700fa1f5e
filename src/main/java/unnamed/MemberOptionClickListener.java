/*
 * Owner-side row option handler; it passes the tapped button, whose tag holds the row position, to
 * the adapter's member menu.
 */
package unnamed;

import android.view.View;

class MemberOptionClickListener implements View.OnClickListener {
    final GroupMemberAdapter2 adapter;
    MemberOptionClickListener(GroupMemberAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.actionHandler.showMemberMenu(view);
    }
}
