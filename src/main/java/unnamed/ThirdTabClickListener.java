/*
 * Click handler that switches the chat panel's pager to the plugin tab without animating the move.
 */
package unnamed;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final ChatTabPanel owner;

    ThirdTabClickListener(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.viewPager.setCurrentItem(ChatTabPanel.TAB_PLUGIN, false);
    }
}
