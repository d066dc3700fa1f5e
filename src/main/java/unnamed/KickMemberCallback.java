/*
 * Handles the reply to a channel kick. It hides the shared progress view first. On success it
 * widens the kicked uids to longs, drops them from the adapter, re-adds a uid -1 placeholder if a
 * section emptied, refreshes the list and shows a toast. On failure it shows the error code and
 * message.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class KickMemberCallback extends ResultCallback {

    final KickConfirmListener parent;

    KickMemberCallback(KickConfirmListener parent, Object context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onResult(int error, String errorMessage, Object... requestTag) {
        if (parent.adapter.progress != null) {
            parent.adapter.progress.hideText();
            parent.adapter.progress.setVisibility(View.GONE);
        }
        if (error == 0) {
            // Assumes requestTag[0] is the Integer uid list sent with KickoutChannelReq.
            // removeUids takes longs, so each value is widened; for example, 42 becomes 42L.
            List<Integer> intUids = (List<Integer>) requestTag[0];
            List<Long> uids = new ArrayList<>();
            for (int item : intUids) {
                uids.add((long) item);
            }
            // This clears the very list object held in requestTag[0], once its values have been
            // copied.
            intUids.clear();
            parent.adapter.removeUids(uids);

            // The admin placeholder takes priority: when both sections are empty, only the admin
            // one is restored in this reply.
            if (parent.adapter.adminMembers.size() == 0) {
                ChannelMember separator = new ChannelMember();
                separator.adminHeader = true;
                separator.uid = -1;
                separator.status = 0;
                parent.adapter.adminMembers.add(separator);
            } else if (parent.adapter.items.size() == 0) {
                ChannelMember separator = new ChannelMember();
                separator.adminHeader = false;
                separator.uid = -1;
                separator.status = 0;
                parent.adapter.items.add(separator);
            }

            parent.adapter.notifyDataSetChanged();
            UiHelper.showToastResString(parent.adapter.activity, R.string.member_removed_tip);
        } else {
            parent.adapter.showError(error, errorMessage);
        }
    }
}
