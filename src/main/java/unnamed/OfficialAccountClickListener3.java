/*
 * Handles clicks on the official account info fragment. The send button opens a chat with the
 * account, the receive row flips the receive check box, and the face image opens the head icon
 * screen for the account.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

public class OfficialAccountClickListener3 implements View.OnClickListener {
    final FgmOfficialAccountInfo fragment;

    public OfficialAccountClickListener3(FgmOfficialAccountInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.official_account_info_send_message_btn:
                NavigationUtil.startChattingActivityWithAccount(fragment.getActivity(), fragment.groupAccount);
                break;
            case R.id.official_account_info_msg_receive_fl:
                // Flipping the box changes its state, which notifies its change listener and so
                // may start a settings request.
                if (FgmOfficialAccountInfo.getReceiveCheck(fragment).isChecked()) {
                    FgmOfficialAccountInfo.getReceiveCheck(fragment).setChecked(false);
                } else {
                    FgmOfficialAccountInfo.getReceiveCheck(fragment).setChecked(true);
                }
                break;
            case R.id.official_account_info_face_img:
                ActivityUserHeadIcon.start(fragment.getActivity(), fragment.groupAccount);
                break;
        }
    }
}
