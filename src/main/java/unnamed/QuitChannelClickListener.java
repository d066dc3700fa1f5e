/*
 * Click handler used with an AlertDialogFragment from ChatMenuPanel. It dismisses the dialog
 * first, then asks ChannelService to quit the channel id reported by ChannelService2, and
 * QuitChannelCallback3 receives the result.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class QuitChannelClickListener implements View.OnClickListener {

  final ChatMenuPanel panel;
  final AlertDialogFragment dialog;

  QuitChannelClickListener(ChatMenuPanel panel, AlertDialogFragment dialogFragment) {
    this.panel = panel;
    dialog = dialogFragment;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    ManagerProxy.getManager(ChannelService.class).quitChannel(ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId(), new QuitChannelCallback3(this, panel.activity));
  }
}
