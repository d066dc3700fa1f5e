/*
 * Task posted with runOnUiThread that calls downloadGameWithConfirm on the adapter's fragment with
 * the clicked row's game id.
 */
package unnamed;

class GuildGameDownloadRunnable implements Runnable
{
  final GuildGameItemActionClickListener parent;

  GuildGameDownloadRunnable( GuildGameItemActionClickListener parent )
  {
    this.parent = parent;
  }

  public void run()
  {
    parent.adapter.fragment.downloadGameWithConfirm( parent.gameId );
  }
}
