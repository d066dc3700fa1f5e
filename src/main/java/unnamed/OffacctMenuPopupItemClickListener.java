/*
 * Handles a click on a sub-menu entry: it closes the popup, clears the fragment's reference to it,
 * then passes the entry stored in the view's tag to onMenuItemClicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

public class OffacctMenuPopupItemClickListener implements View.OnClickListener {
   final  ChattingOffacctMenuFragment offacctMenuFragment;

   public OffacctMenuPopupItemClickListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
   }

    @Override
    public void onClick(View v) {
        if (ChattingOffacctMenuFragment.getSubMenuPopup(this.offacctMenuFragment) != null) {
            ChattingOffacctMenuFragment.getSubMenuPopup(this.offacctMenuFragment).dismiss();
            // Clearing the reference lets the next null check see that no popup is open.
            ChattingOffacctMenuFragment.setSubMenuPopup(this.offacctMenuFragment, null);
        }
        // The view's tag must be an MenuItem6, or this cast throws.
        MenuItem6 menuItem = (MenuItem6) v.getTag();
        ChattingOffacctMenuFragment.onMenuItemClicked(this.offacctMenuFragment, menuItem);
    }
}
