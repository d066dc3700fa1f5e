/*
 * Opens the user detail screen for the account captured when the cell was drawn; getView creates a
 * new listener each time it runs, so recycled cells open the right user.
 */
package unnamed;

import android.view.View;

class MemberProfileClickListener implements View.OnClickListener {
    final GroupMemberAdapter3 adapter;
    final String account;

    MemberProfileClickListener(GroupMemberAdapter3 adapter, String account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startUserDetailActivity(this.adapter.config.getActivity(), this.account);
    }
}
