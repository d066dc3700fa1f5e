/*
 * Click handler that hides its CallInfoPanel host by calling hide.
 */
package unnamed;

import android.view.View;

class HostEClickListener implements View.OnClickListener {
    final CallInfoPanel host;

    HostEClickListener(CallInfoPanel host)
    {
        this.host = host;
    }

    public void onClick(View view)
    {
        host.hide();
    }
}
