/*
 * Runs only after the permission check passes, and forwards the row and its adapter position to
 * the holder's listener if one is set.
 */
package unnamed;

import android.view.View;

class TopicCardClickListener extends PermissionClickListener {
	TopicCardClickListener(TopicCardHolder owner) {
		super(owner);
	}

	@Override
	public void onAllowedClick(View v) {
		if (holder.listener != null) {
			holder.listener.onItemClick(holder.itemView, holder.getAdapterPosition());
		}
	}
}
