/*
 * Click handler that moves the chat panel's pager directly to the mic tab, with no scroll
 * animation.
 */
package unnamed;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final ChatTabPanel owner;

    SecondTabClickListener(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.viewPager.setCurrentItem(ChatTabPanel.TAB_MIC, false);
    }
}
