/*
 * Passes a click on the menu button of an official-account chat to the fragment's menu view
 * through onKeyboardBtnClicked. Any other view id, or a missing menu view, is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

public class OffacctMenuClickListener implements View.OnClickListener {
    final ChattingOffacctMenuFragment offacctMenuFragment;

    public OffacctMenuClickListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                if (ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment) != null) {
                    ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment).onKeyboardBtnClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
