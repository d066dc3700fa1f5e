/*
 * Click listener that dismisses the channel alert dialog it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;

public class ChannelDialogDismissListener implements View.OnClickListener {
    final ChannelAlertDialogFgm dialog;

    public ChannelDialogDismissListener(ChannelAlertDialogFgm unnamedDialog) {
        dialog = unnamedDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
