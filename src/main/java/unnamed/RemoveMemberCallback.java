/*
 * Finishes a single member removal from the list adapter. It closes the confirmation dialog and
 * the loading indicator, then either removes the returned uids from the adapter and redraws, or
 * shows the error.
 */
package unnamed;

import java.util.List;

class RemoveMemberCallback extends ResultCallback {
    final RemoveMemberClickListener parent;

    RemoveMemberCallback(RemoveMemberClickListener removeMemberClickListener, Object owner) {
        super(owner);
        this.parent = removeMemberClickListener;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        this.parent.dialog.dismiss();
        UiHelper.dismissLoading();
        if (err == 0) {
            // The first attached value is read as the list of removed uids.
            this.parent.adapter.removeUids((List) attached[0]);
            this.parent.adapter.notifyDataSetChanged();
            return;
        }
        this.parent.adapter.showError(err, msg);
    }
}
