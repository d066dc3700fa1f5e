/*
 * Caches the avatar, name and divider views of one item_user_groups row, so GroupListAdapter binds
 * a recycled row without searching its view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GroupViewHolder4 extends SimpleViewHolder2 {

    public RoundedImageView icon;
    public TextView name;
    public View divider;

    public GroupViewHolder4(View v) {
        super(v);
        icon = (RoundedImageView) v.findViewById(R.id.iv_interest_group_avatar);
        name = (TextView) v.findViewById(R.id.name);
        divider = v.findViewById(R.id.divider);
    }
}
