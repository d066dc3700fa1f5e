/*
 * Shows a small preview strip of group member avatars. setMembers filters the input down to named
 * entries from its first four, and getView binds each one through a cached AvatarHolder, hiding
 * the avatar when an entry has no account.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildMemberPreviewAdapter
  extends BaseAdapter
{
  private List<GuildGroupMemberInfo> members = new ArrayList<>();
  
  @Override
  public Object getItem(int position)
  {
    return getMember(position);
  }
  
  // Keeps at most the first four entries that have a name.
  public void setMembers(List<GuildGroupMemberInfo> list)
  {
    // Cleared even when the list is null, which leaves the preview empty.
    this.members.clear();
    if (list != null)
    {
      // The loop stops after index 3 whether or not entries were kept, so unnamed entries shrink
      // the result; for example, names "a", "", "b", "c", "d" keep only a, b and c.
      for (int i = 0; (i < list.size()) && (i != 4); i++)
      {
        GuildGroupMemberInfo member = list.get(i);
        if (!TextUtils.isEmpty(member.name)) {
          this.members.add(member);
        }
      }
    }
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.members.size();
  }
  
  public GuildGroupMemberInfo getMember(int position)
  {
    return this.members.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AvatarHolder holder;
    if (convertView == null)
    {
      convertView = View.inflate(parent.getContext(), R.layout.item_guild_group_icon, null);
      holder = new AvatarHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (AvatarHolder)convertView.getTag();
    }
    GuildGroupMemberInfo member = getMember(position);
    if (!TextUtils.isEmpty(member.account)) {
      holder.avatar.setVisibility(View.VISIBLE);
      ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(parent.getContext(), member.account, holder.avatar);
    } else {
      // INVISIBLE rather than GONE keeps the cell's space, so the other avatars do not shift.
      holder.avatar.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }
}
