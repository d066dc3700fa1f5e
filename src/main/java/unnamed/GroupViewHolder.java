/*
 * Holds one row of the guild group list: avatar, name, divider and a section header with its
 * title, each looked up once per inflated view so GuildGroupAdapter can rebind the row cheaply.
 * The activity reference is kept alongside.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GroupViewHolder
  extends IndexedViewHolder
{
  final MyGuildGroupActivity activity;
  public RoundedImageView avatar;
  public TextView nameView;
  public View sectionHeader;
  public TextView sectionTitle;
  public View divider;
  
  public GroupViewHolder(MyGuildGroupActivity activity, View view)
  {
    super(view);
    this.activity = activity;
    this.avatar = ((RoundedImageView)view.findViewById(R.id.icon));
    this.nameView = ((TextView)view.findViewById(R.id.title));
    this.sectionHeader = view.findViewById(R.id.rl_group_section);
    this.sectionTitle = ((TextView)view.findViewById(R.id.tv_group_secction_title));
    this.divider = view.findViewById(R.id.group_divider);
  }
}
