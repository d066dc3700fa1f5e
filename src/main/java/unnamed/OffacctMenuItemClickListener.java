/*
 * Handles clicks on the three top-level menu buttons of an official account. Each button id maps
 * to the same index in the account's configured menu items and in the fragment's menu text views.
 * An item with children opens them as a sub-menu anchored at the button; any other item is passed
 * to onMenuItemClicked.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

import java.util.List;

public class OffacctMenuItemClickListener implements View.OnClickListener {
    final ChattingOffacctMenuFragment offacctMenuFragment;

    public OffacctMenuItemClickListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
    }
    @Override
    public void onClick(View v) {
        TextView textView = null;
        int id = v.getId();
        // Read before the id is checked, so the fragment must hold an account with a config even
        // for an unknown id, and the list must reach the clicked button's index.
        List<MenuItem6> menuItems = ChattingOffacctMenuFragment.getOfficialAccount(this.offacctMenuFragment).officialConfig.menuItems;
        MenuItem6 menuItem;
        switch (id) {
            case R.id.menu_item_1:
                menuItem = menuItems.get(0);
                textView = ChattingOffacctMenuFragment.getMenuTextViews(this.offacctMenuFragment).get(0);
                break;
            case R.id.menu_item_2:
                menuItem = menuItems.get(1);
                textView = ChattingOffacctMenuFragment.getMenuTextViews(this.offacctMenuFragment).get(1);
                break;
            case R.id.menu_item_3:
                menuItem = menuItems.get(2);
                textView = ChattingOffacctMenuFragment.getMenuTextViews(this.offacctMenuFragment).get(2);
                break;
            default:
                // An unknown id leaves menuItem null, and onMenuItemClicked receives that null.
                menuItem = null;
                break;
        }
        // Null or empty children make the item a leaf.
        if (menuItem == null || menuItem.children == null || menuItem.children.size() <= 0) {
            ChattingOffacctMenuFragment.onMenuItemClicked(this.offacctMenuFragment, menuItem);
        } else {
            ChattingOffacctMenuFragment.showSubMenu(this.offacctMenuFragment, menuItem.children, v, textView);
        }
    }
}
