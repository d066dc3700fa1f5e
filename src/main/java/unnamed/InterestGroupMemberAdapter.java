/*
 * List adapter for a short strip of member avatars. setMembers copies at most displayLimit entries
 * from the given list into the adapter's own list. getView inflates the icon layout when needed
 * and asks ImageLoader2 to load each member's small icon by account.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class InterestGroupMemberAdapter extends BaseAdapter {
  Context context;
  private List<InterestGroupMemberInfo> members = new ArrayList<>();

  /**
   * Cap on how many members are kept; if 12 members are passed in, only the first 5 are stored and
   * shown.
   */
  int displayLimit = 5;

  @Override
  public Object getItem(int position) {
    return getMember(position);
  }

  public InterestGroupMemberAdapter(Context context) {
    this.context = context;
  }

  public void setMembers(List<InterestGroupMemberInfo> members) {
    // A null list is ignored and the current members stay; an empty list clears them and notifies
    // with zero items.
    if (members != null) {
      this.members.clear();
      int listSize = this.displayLimit;
      if (members.size() < this.displayLimit) {
        listSize = members.size();
      }
      for (int i = 0; i < listSize; ++i) {
        InterestGroupMemberInfo member = members.get(i);
        this.members.add(member);
      }
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return this.members.size();
  }

  public InterestGroupMemberInfo getMember(int position) {
    return this.members.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so the id cannot tell members apart; the position is the only key.
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled view is reused as it is; only the avatar image is loaded again for the new
    // position.
    if (convertView == null) {
      convertView = View.inflate(this.context, R.layout.item_interest_group_member_icon, null);
    }
    ImageView avatarView = (ImageView)convertView.findViewById(R.id.image_view_face);
    InterestGroupMemberInfo member = getMember(position);
    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, member.getAccount(), avatarView);
    return convertView;
  }
}
