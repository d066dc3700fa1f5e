/*
 * Flips the no-disturb check box on each click on its row; changing the checked state is what
 * fires any change listener attached to that box.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class NoDisturbToggleListener implements View.OnClickListener {
    final FgmTemgGroupConfig config;

    public NoDisturbToggleListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (this.config.noDisturbCheck.isChecked()) {
            this.config.noDisturbCheck.setChecked(false);
        } else {
            this.config.noDisturbCheck.setChecked(true);
        }
    }
}
