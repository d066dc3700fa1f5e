/*
 * Consumes a long press on a link card without any action, so no click follows it.
 */
package unnamed;

import android.view.View;

class LinkLongClickListener implements View.OnLongClickListener {
    final OfficialAccountLinkMessage owner;

    LinkLongClickListener(final OfficialAccountLinkMessage message) {
        owner = message;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
