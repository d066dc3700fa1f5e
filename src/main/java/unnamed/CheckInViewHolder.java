/*
 * Holds one check-in row view. It looks up the avatar once, by the game_icon id, so that binding
 * can load the account icon into it directly.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class CheckInViewHolder extends ViewHolder5
{
    final CheckInOverViewFragment fragment;
    public RoundedImageView avatar;
    
    public CheckInViewHolder(final CheckInOverViewFragment fragment, final View view) {
        super(view);
        this.fragment = fragment;
        this.avatar = (RoundedImageView)view.findViewById(R.id.game_icon);
    }
}
