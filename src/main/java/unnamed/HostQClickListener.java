/*
 * Click handler that asks its CallInfoPanel host to show the leave dialog.
 */
package unnamed;

import android.view.View;

class HostQClickListener implements View.OnClickListener {
    final CallInfoPanel host;

    HostQClickListener(CallInfoPanel host)
    {
        this.host = host;
    }

    public void onClick(View view)
    {
        host.showLeaveDialog();
    }
}
