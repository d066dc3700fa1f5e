/*
 * Applies the result of removing a guild member: on code 0 it drops the deleted members from the
 * adapter by uid and by account, refreshes the list and shows a removed toast; otherwise it shows
 * an error toast.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

class MemberDeleteCallback extends ResultCallback
{
    final MemberDeleteConfirmListener parent;

    MemberDeleteCallback(MemberDeleteConfirmListener parent, Object tag)
    {
      super(tag);
      this.parent = parent;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
      if (code == 0)
      {
        // On success args[0] holds the deleted uids and args[1] the deleted accounts; each list is
        // applied only when it is not empty.
        List deletedUidList = (List)args[0];
        List deletedAccountList = (List)args[1];

        if (!deletedUidList.isEmpty()) {
          this.parent.adapter.removeUids(deletedUidList);
        }
        if (!deletedAccountList.isEmpty()) {
          this.parent.adapter.removeAccounts((Collection) deletedAccountList);
        }
        // Notified once after both removals, so the list redraws a single time.
        this.parent.adapter.notifyDataSetChanged();

        UiHelper.showToastMessage(this.parent.adapter.fragment.getActivity(), this.parent.adapter.fragment.getString(R.string.guild_member_removed));
      }
      else {
        UiHelper.showErrorToastWithCode(this.parent.adapter.fragment.getActivity(), code, msg);
      }
    }
}
