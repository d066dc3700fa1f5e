/*
 * Holds the views of an interest group row, looked up once when the row is inflated, so
 * InterestGroupItemView can rebind a recycled row from the tag without new lookups. The hint view
 * and hint text form the section header that showTip and hideTip toggle.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class InterestGroupViewHolder {

    final InterestGroupItemView parent;
    RoundedImageView avatar;
    TextView nameText;
    View badge;
    View hintView;
    TextView hintText;
    View dividerView;

    public InterestGroupViewHolder(InterestGroupItemView parent, View view) {
        this.parent = parent;
        hintView = view.findViewById(R.id.im_contact_list_item_head_layout);
        hintText = (TextView) view.findViewById(R.id.im_contact_list_item_head_text);
        avatar = (RoundedImageView) view.findViewById(R.id.im_interest_group_item_avatar);
        nameText = (TextView) view.findViewById(R.id.im_interest_group_item_name);
        badge = view.findViewById(R.id.im_interest_group_item_unread_badge);
        dividerView = view.findViewById(R.id.im_interest_group_item_divider);
    }
}
