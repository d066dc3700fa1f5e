/*
 * Flips the top-message check box on each click on its row; changing the checked state is what
 * fires any change listener attached to that box.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class TopMsgToggleListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public TopMsgToggleListener(FgmTemgGroupConfig fragment) {
        this.config = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.config.topMsgCheck.isChecked()) {
            this.config.topMsgCheck.setChecked(false);
        } else {
            this.config.topMsgCheck.setChecked(true);
        }
    }
}
