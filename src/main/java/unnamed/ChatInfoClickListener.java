/*
 * Routes clicks on the chat info fragment. The avatar opens the contact's detail screen, the add
 * button opens the temp group add screen for this group, and the two config rows flip their check
 * boxes.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;

public class ChatInfoClickListener implements View.OnClickListener {
    final FgmChattingInfo fragment;

    public ChatInfoClickListener(FgmChattingInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tempgroup_member_face:
                NavigationUtil.startUserDetailActivity(fragment.getActivity(), fragment.contactDetail.account);
                break;
            case R.id.chatting_im_add:
                NavigationUtil.startTempGroupAddActivityWithTarget(fragment.getActivity(), fragment.groupAccount);
                break;
            // Clicking the row flips the box rather than calling the service here. setChecked
            // notifies the box's change listener only when the state changes, which it always does
            // in this branch.
            case R.id.temp_group_config_top:
                if (fragment.topMsgCheck.isChecked()) {
                    fragment.topMsgCheck.setChecked(false);
                } else {
                    fragment.topMsgCheck.setChecked(true);
                }
                break;
            case R.id.temp_group_config_remind:
                if (fragment.noDisturbCheck.isChecked()) {
                    fragment.noDisturbCheck.setChecked(false);
                } else {
                    fragment.noDisturbCheck.setChecked(true);
                }
                break;
        }
    }
}
