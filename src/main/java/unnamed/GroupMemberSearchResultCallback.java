/*
 * Receives a group-member search result and shows it in MemberSearchActivity: on code 0 data[0]
 * replaces the adapter's items and the list is refreshed, and otherwise the error toast is shown.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.List;

public class GroupMemberSearchResultCallback extends ResultCallback {
    final MemberSearchActivity activity;

    public GroupMemberSearchResultCallback(MemberSearchActivity activity, Object lifeCycleObject) {
        super(lifeCycleObject);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            List<GuildGroupMemberInfo> members = (List<GuildGroupMemberInfo>) data[0];
            activity.adapter.setItems(members);
            activity.adapter.notifyDataSetChanged();
            // setItems clears the old rows before its null check, so even a null result empties
            // the list, and an empty result also sets the no-match tip on the empty view.
            if (ListUtils.isEmpty(members)) {
                activity.emptyView.setEmptyTextTips(activity.getString(R.string.no_find_user));
            }
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, errMsg);
        }
    }
}
