/*
 * Long-press handler for a NoDisturbAccountMessage view that does nothing except report the event
 * as consumed.
 */
package unnamed;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
    final NoDisturbAccountMessage host;

    NoopLongClickListener(NoDisturbAccountMessage host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
