/*
 * Caches the child views of one group owner row, so getView can rebind a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupOwnerViewHolder
{
	LinearLayout rootLayout;
	ImageView avatarView;
	ImageView moreButton;
	TextView nameView;
	TextView subtitleView;
	TextView configButton;
	TextView addMemberButton;
	LinearLayout hintContainer;
	TextView hintView;

	GroupOwnerViewHolder() {}
}
