/*
 * Task posted to the UI thread that calls downloadGameWithConfirm with the game id, reached
 * through two parent listeners.
 */
package unnamed;

class GuildGameUninstallRunnable implements Runnable
{
  final GuildGameUninstallConfirmClickListener parent;

  GuildGameUninstallRunnable( GuildGameUninstallConfirmClickListener parent )
  {
    this.parent = parent;
  }

  public void run()
  {
    parent.parent.adapter.fragment.downloadGameWithConfirm( parent.parent.gameId );
  }
}
