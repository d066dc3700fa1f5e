package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Views of an OfficialAccountPage row: the account header with the no-disturb toggle and the ten
 * menu slots, also kept in slot order in the three lists.
 */
class OfficialAccountHolder extends MessageViewHolder {
    /** The header avatar is a plain ImageView in this layout. */
    ImageView avatar;
    TextView nickname;
    ImageView blockIcon;
    ImageView blockButton;
    TextView menuItemText0;
    ImageView menuItemIcon0;
    View menuItemView0;
    TextView menuItemText1;
    ImageView menuItemIcon1;
    View menuItemView1;
    TextView menuItemText2;
    ImageView menuItemIcon2;
    View menuItemView2;
    TextView menuItemText3;
    ImageView menuItemIcon3;
    View menuItemView3;
    TextView menuItemText4;
    ImageView menuItemIcon4;
    View menuItemView4;
    TextView menuItemText5;
    ImageView menuItemIcon5;
    View menuItemView5;
    TextView menuItemText6;
    ImageView menuItemIcon6;
    View menuItemView6;
    TextView menuItemText7;
    ImageView menuItemIcon7;
    View menuItemView7;
    TextView menuItemText8;
    ImageView menuItemIcon8;
    View menuItemView8;
    TextView menuItemText9;
    ImageView menuItemIcon9;
    View menuItemView9;
    List<View> menuItemViews;
    List<ImageView> menuItemIcons;
    List<TextView> menuItemTexts;
    View bottomDivider;

    OfficialAccountHolder(BaseMessageItem item) {
        super(item);
    }
}
