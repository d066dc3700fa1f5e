/*
 * Forwards a click on a member's operate control to showOperateMenu, passing the view that carries
 * the member as its tag.
 */
package unnamed;

import android.view.View;

final class MemberViewClickListener implements View.OnClickListener {
    final GuildGroupMemberActions menu;

    MemberViewClickListener(GuildGroupMemberActions members) {
        menu = members;
    }

    @Override
    public final void onClick(View view) {
        menu.showOperateMenu(view);
    }
}
