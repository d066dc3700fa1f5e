/*
 * Click listener bound to one room member; a tap asks MicUserListAdapter to show its kick dialog
 * for that member.
 */
package unnamed;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final RoomMemberInfo member;
    final MicUserListAdapter adapter;

    ItemClickListener2(MicUserListAdapter adapter, RoomMemberInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showKickDialog(this.member);
    }
}
