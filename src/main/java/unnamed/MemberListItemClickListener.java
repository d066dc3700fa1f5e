/*
 * Item-click handler for the member list. It reads the member at the clicked position from the
 * fragment's memberAdapter. If that member has a non-empty account, it opens the user's detail
 * screen with chat for that account and the fragment's groupAccount.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

public class MemberListItemClickListener implements AdapterView.OnItemClickListener {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberListItemClickListener(InterestGroupInfoMemberListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past getCount are ignored, so getMember is never asked for an index the
    // adapter does not hold.
    if (this.fragment.memberAdapter.getCount() > position) {
      InterestGroupMemberInfo friend = this.fragment.memberAdapter.getMember(position);
      if (!StringUtils.isEmpty(friend.getAccount()))
        NavigationUtil.startUserDetailActivityWithChat(this.fragment.getActivity(), friend.getAccount(), this.fragment.groupAccount);
    }
  }
}
