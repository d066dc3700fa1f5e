/*
 * Unmute button of one member row. It calls ChannelRoomDialogs.unmuteMember with the adapter's
 * fragment and roomType, and UnmuteResultCallback2 reports back through this listener.
 */
package unnamed;

import android.view.View;

class UnmuteClickListener implements View.OnClickListener {
	final ChannelRoomMemberAdapter adapter;
	final GenericMember member;

	UnmuteClickListener(ChannelRoomMemberAdapter adapter, GenericMember member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(final View v) {
		ChannelRoomDialogs.unmuteMember(adapter.fragment, adapter.roomType,
				member, new UnmuteResultCallback2(this, adapter.fragment));
	}
}
