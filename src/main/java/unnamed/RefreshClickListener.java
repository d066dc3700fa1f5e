/*
 * On click, shows the host panel's action panel and then calls its onResume, in that order.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ChannelMicPanel host;

    RefreshClickListener(ChannelMicPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.showActionPanel();
        this.host.onResume();
    }
}
