package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Finds each row view once, so binding does not search the layout again. sectionHeader and divider
 * are shown or hidden on every bind.
 */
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
    this.avatar = ((RoundedImageView)view.findViewById(2131624034));
    this.nameView = ((TextView)view.findViewById(2131624035));
    this.sectionHeader = view.findViewById(2131626355);
    this.sectionTitle = ((TextView)view.findViewById(2131626356));
    this.divider = view.findViewById(2131626270);
  }
}
