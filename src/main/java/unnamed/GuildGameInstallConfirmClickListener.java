/*
 * Positive-button handler of the install prompt. It asks the download manager to install the row's
 * game, with 0 as second argument, and then dismisses the prompt.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class GuildGameInstallConfirmClickListener implements View.OnClickListener
{
  final GuildGameItemActionClickListener parent;
  final AlertDialogFgm dialog;

  GuildGameInstallConfirmClickListener( GuildGameItemActionClickListener parent, AlertDialogFgm dialog )
  {
    this.parent = parent;
    this.dialog = dialog;
  }

  public void onClick( View v )
  {
    // The install callback's onResultCode is empty, so no feedback comes from this path.
    ManagerProxy.getManager( GameDownloadManager3.class )
		    .installGame( parent.gameId, 0, new GuildGameInstallRequestCallback( this, parent.adapter.fragment ) );

    dialog.dismiss();
  }
}
