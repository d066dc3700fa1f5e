/*
 * Confirm-button handler for the download prompt. It asks the download manager to start the stored
 * game, refreshes the fragment's list footer, then closes the prompt.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class GuildGameDownloadConfirmClickListener implements View.OnClickListener
{
  final GuildGameListFragmentNew fragment;

  final int gameId;

  final AlertDialogFgm dialog;

  public GuildGameDownloadConfirmClickListener( GuildGameListFragmentNew fragment, int gameId, AlertDialogFgm dialog )
  {
    this.fragment = fragment;
    this.gameId = gameId;
    this.dialog = dialog;
  }

  public void onClick( View v )
  {
    // The second argument is 0, as in every download-manager call in these listeners. The
    // callback's onResultCode shows a server-error toast.
    ManagerProxy.getManager( GameDownloadManager3.class ).downloadGame( gameId, 0, new GuildGameDownloadRequestCallback( this, fragment ) );

    GuildGameListFragmentNew.refreshFooter( fragment );

    dialog.dismiss();
  }
}
