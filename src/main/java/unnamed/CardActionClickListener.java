/*
 * Dispatches clicks on a member card's controls by view id. The avatar opens the head icon screen,
 * the display text opens user details, the add button starts friend verification, the remove
 * button asks for confirmation, and the chat button opens a chat. Each action reads its state from
 * the held MyGroupCardFragment, and ids not listed do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.guild.group.MyGroupCardFragment;
import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;

public class CardActionClickListener implements View.OnClickListener {
    final MyGroupCardFragment fragment;

    public CardActionClickListener(MyGroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_avatar:
                ActivityUserHeadIcon.start(this.fragment.getActivity(), this.fragment.userAccount);
                return;
            case R.id.action_display_text:
                NavigationUtil.startUserDetailActivity(this.fragment.getActivity(), this.fragment.userAccount);
                return;
            case R.id.member_add_btn:
                // The friend request needs the loaded user info for its account, so a click while
                // userInfo is null is ignored.
                if (this.fragment.userInfo != null) {
                    // The intent carries the target's account and the current user's own display
                    // name, taken from the account service.
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), ActivityAddFriendVerify.class).putExtra(ActivityAddFriendVerify.accountKey, this.fragment.userInfo.account).putExtra(ActivityAddFriendVerify.nicknameKey, ManagerProxy.getManager(AccountService.class).getMyInfo().displayName));
                    return;
                }
                return;
            case R.id.member_remove_btn:
                MyGroupCardFragment.showConfirmDialogFor(this.fragment);
                return;
            case R.id.member_chat_btn:
                // Chat opens with an empty draft.
                NavigationUtil.startChattingActivityWithDraft(this.fragment.getActivity(), this.fragment.userAccount, "");
                return;
            default:
                return;
        }
    }
}
