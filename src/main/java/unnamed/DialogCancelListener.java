/*
 * Dismisses the kick confirmation dialog when its negative button is tapped, without sending any
 * request to the channel or guild service.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;

class DialogCancelListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final ChannelAlertDialogFgm dialog;

    DialogCancelListener(MemberListAdapter adapter, ChannelAlertDialogFgm dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
