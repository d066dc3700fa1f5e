/*
 * Applies a guild-member removal result to MemberSearchActivity. On success it drops the removed
 * members from the adapter, refreshes the list, sets an OK activity result carrying the removed
 * account and uid, and shows a success toast; on failure it shows the error toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

class DeleteGuildMemberResultCallback2 extends ResultCallback {
    final DeleteGuildMemberClickListener parent;

    DeleteGuildMemberResultCallback2(DeleteGuildMemberClickListener parent, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            // On success data[0] holds the removed uids and data[1] the removed accounts, and rows
            // are dropped when either identifier matches.
            List<Long> uids = (List<Long>) data[0];
            List<String> accounts = (List<String>) data[1];
            parent.activity.adapter.removeByUids(uids);
            parent.activity.adapter.removeByAccounts(accounts);
            parent.activity.adapter.notifyDataSetChanged();
            //回传移除的人员account或者uid
            Intent intent = new Intent();
            // Only the first account and the first uid are returned, and a null or empty list
            // leaves its extra out of the intent.
            if (accounts != null && accounts.size() > 0) {
                intent.putExtra("remove_guild_member_account", accounts.get(0));
            }
            if (uids != null && uids.size() > 0) {
                intent.putExtra("remove_guild_member_uid", uids.get(0));
            }
            parent.activity.setResult(Activity.RESULT_OK, intent);

            UiHelper.showToastMessage(parent.activity, parent.activity.getString(R.string.removed_from_guild_success));
        } else {
            UiHelper.showErrorToastWithCode(parent.activity, resultCode, errMsg);
        }
    }
}
