/*
 * Closes a SimpleTitledActivity on tap, first clearing any listener left on its title bar.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

public class CloseClickListener implements View.OnClickListener {
    final SimpleTitledActivity activity;

    public CloseClickListener(SimpleTitledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A listener still set on the title bar is reset and detached before going back, so it is
        // not kept afterwards.
        if (activity.simpleTextTitleBar.getListener() != null) {
            activity.simpleTextTitleBar.getListener().reset();
            activity.simpleTextTitleBar.setListener(null);
        }
        activity.onBackPressed();
    }
}
