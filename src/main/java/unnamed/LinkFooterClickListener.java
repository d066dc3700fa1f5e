/*
 * Click handler set on a link footer's root view; clicks are accepted but have no effect.
 */
package unnamed;

import android.view.View;

class LinkFooterClickListener implements View.OnClickListener {
    final LinkFooterItem host;

    LinkFooterClickListener(LinkFooterItem host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // No action on click.
    }
}
