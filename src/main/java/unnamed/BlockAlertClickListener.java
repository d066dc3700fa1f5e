/*
 * Click handler for the block button that opens the page's block alert, passing the holder's block
 * icon and the tapped button, whose tag carries the current state.
 */
package unnamed;

import android.view.View;

class BlockAlertClickListener implements View.OnClickListener {
    final OfficialAccountPage page;
    final OfficialAccountHolder holder;

    BlockAlertClickListener(OfficialAccountPage page, OfficialAccountHolder holder) {
        this.page = page;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.page.showBlockAlert(this.holder.blockIcon, v);
    }
}
