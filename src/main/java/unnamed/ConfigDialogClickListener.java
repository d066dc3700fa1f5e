package unnamed;

import android.view.View;

import com.rennonix.ga.client.PluginTestActivity;

/**
 * The config dialog's positive button only closes the dialog.
 */
public class ConfigDialogClickListener implements View.OnClickListener {
    final PluginTestActivity activity;

    public ConfigDialogClickListener(PluginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.configDialog.dismiss();
    }
}
