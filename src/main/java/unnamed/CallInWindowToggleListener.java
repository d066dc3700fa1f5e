/*
 * Flips the call-in-window check box on each click on its row; changing the checked state is what
 * fires any change listener attached to that box.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class CallInWindowToggleListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public CallInWindowToggleListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (this.config.callWindowCheck.isChecked()) {
            this.config.callWindowCheck.setChecked(false);
        } else {
            this.config.callWindowCheck.setChecked(true);
        }
    }
}
