/*
 * Handles a row's action button by reading the game's download state and taking one of three
 * paths. A running download is cancelled and the footer is refreshed. A game not yet downloaded,
 * or already installed, goes to the fragment's downloadGameWithConfirm, and a downloaded but
 * uninstalled game gets an install prompt.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class GuildGameItemActionClickListener implements View.OnClickListener
{
  final GuildGameListAdapter2 adapter;
  final int gameId;

  GuildGameItemActionClickListener( GuildGameListAdapter2 adapter, int gameId )
  {
    this.adapter = adapter;
    this.gameId = gameId;
  }

  public void onClick( View v )
  {
    // All three states are queried before branching, so the decision uses a snapshot taken at the
    // click.
    boolean isDownloading = ManagerProxy.getManager( GameDownloadManager3.class ).isGameDownloading( gameId, 0 );
    boolean isDownloaded = ManagerProxy.getManager( GameDownloadManager3.class ).isGameDownloaded( gameId, 0 );
    boolean isInstalled = ManagerProxy.getManager( GameDownloadManager3.class ).isGameInstalled( gameId, 0 );
    if ( isDownloading )
    {
      ManagerProxy.getManager( GameDownloadManager3.class ).cancelDownloadGame( gameId, 0 );
      adapter.fragment.getActivity().runOnUiThread( new GuildGameListRefreshRunnable( this ) );
    }
    else if ( ( !isDownloaded ) || ( isInstalled ) )
    {
      // Example: downloaded true and installed false skip this branch and reach the prompt below.
      adapter.fragment.getActivity().runOnUiThread( new GuildGameDownloadRunnable( this ) );
    }
    else
    {
      AlertDialogFgm dialog = AlertDialogFgm.createWithButtons( adapter.fragment.getString( R.string.common_tips ), adapter.fragment.getString( R.string.game_install_tip ) );
      dialog.setPositiveText( adapter.fragment.getString( R.string.common_install ) );
      dialog.setPositiveListener( new GuildGameInstallConfirmClickListener( this, dialog ) );
      dialog.setNegativeText( adapter.fragment.getString( R.string.cancel ) );
      dialog.setNegativeListener( new GuildGameUninstallConfirmClickListener( this, dialog ) );
      dialog.show( adapter.fragment.getFragmentManager(), null );
    }
  }
}
