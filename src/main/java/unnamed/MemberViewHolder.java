/*
 * Caches the child views of one channel member row, so MemberListAdapter can bind recycled rows
 * without looking them up again; getView keeps it as the row's tag. Every field is found once, in
 * the constructor, from the inflated row view.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {

    /**
     * The adapter toggles the badge and the menu button as a pair: placeholder rows show the badge
     * and hide the button, and real rows do the reverse.
     */
    View adminBadge;
    View menuButton;
    View menuContainer;
    CheckBox checkBox;
    ImageView avatar;
    View statusBar;
    TextView statusText;
    TextView nameText;
    View divider;
    ImageView roleIcon;
    View footer;
    TextView footerText;

    public MemberViewHolder(View view) {
        adminBadge = view.findViewById(R.id.admin_badge);
        menuButton = view.findViewById(R.id.menu_btn);
        menuContainer = view.findViewById(R.id.menu_container);
        checkBox = (CheckBox) view.findViewById(R.id.delete_channel_member_checkbox);
        avatar = (ImageView) view.findViewById(R.id.avatar);
        statusBar = view.findViewById(R.id.statusBar);
        statusText = (TextView) view.findViewById(R.id.statusText);
        nameText = (TextView) view.findViewById(R.id.name_text);
        divider = view.findViewById(R.id.divider);
        roleIcon = (ImageView) view.findViewById(R.id.role_icon);
        footer = view.findViewById(R.id.footer);
        footerText = (TextView) view.findViewById(R.id.footer_text);
    }
}
