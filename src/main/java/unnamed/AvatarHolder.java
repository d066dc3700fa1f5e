/*
 * Caches the avatar view of one preview row so GuildMemberPreviewAdapter can rebind recycled rows
 * without looking the view up again.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class AvatarHolder
{
  final GuildMemberPreviewAdapter adapter;
  RoundedImageView avatar;
  
  AvatarHolder(GuildMemberPreviewAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.avatar = ((RoundedImageView)view.findViewById(R.id.tempgroup_member_face));
  }
}
