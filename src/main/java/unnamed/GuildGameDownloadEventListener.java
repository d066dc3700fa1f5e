/*
 * Updates the guild game list fragment when download-manager events arrive, first turning each
 * game id into its row position. Failure and success refresh the footer and show a toast, and
 * progress rewrites the bar and percentage of a row only while that row is on screen. A restart
 * rebinds every row through the adapter.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;

/**
 * Maps download events to rows through the fragment's game-id-to-index map.
 */
public class GuildGameDownloadEventListener implements IGameEvent.IGameDownloadEvent
{
  final GuildGameListFragmentNew fragment;

  public GuildGameDownloadEventListener( GuildGameListFragmentNew fragment )
  {
    this.fragment = fragment;
  }

  public void onGameDownloadFailure( int gameId, int downloadState, int errorCode, String errorMessage )
  {
    // The game id must be a key of the map, because a missing key unboxes null and throws
    // NullPointerException. The size check drops indexes that point past the current list.
    int index = GuildGameListFragmentNew.getGameIndexMap( fragment ).get( gameId ).intValue();
    if ( index < GuildGameListFragmentNew.getGames( fragment ).size() )
    {
      if ( !GuildGameListFragmentNew.isFragmentPaused( fragment ) )
      {
        GuildGameListFragmentNew.refreshFooter( fragment );
      }
      UiHelper.showErrorToastWithCode( fragment.getActivity(), errorCode, errorMessage );
    }
  }

  public void onGameDownloadSuccess( int gameId )
  {
    int index = GuildGameListFragmentNew.getGameIndexMap( fragment ).get( gameId ).intValue();
    if ( index < GuildGameListFragmentNew.getGames( fragment ).size() )
    {
      if ( !GuildGameListFragmentNew.isHostPaused( fragment ) )
      {
        GuildGameListFragmentNew.refreshFooter( fragment );
      }
      Game game = GuildGameListFragmentNew.getGames( fragment ).get( index );
      UiHelper.showToastMessage( fragment.getActivity(), fragment.getString( R.string.game_download_tip, new Object[]{ game.gameName } ) );
    }
  }

  public void onGameDownloadProgress( int gameId, float progress, String speed, String downloadBytes )
  {
    int index = GuildGameListFragmentNew.getGameIndexMap( fragment ).get( gameId ).intValue();
    if ( ( index >= GuildGameListFragmentNew.getGames( fragment ).size() ) || ( GuildGameListFragmentNew.isScreenPaused( fragment ) ) )
    {
      return;
    }
    int firstVisibleItem = GuildGameListFragmentNew.getListView( fragment ).getFirstVisiblePosition();
    int lastVisibleItem = GuildGameListFragmentNew.getListView( fragment ).getLastVisiblePosition();
    // Only rows between the first and last visible positions exist as child views.
    if ( ( index >= firstVisibleItem ) && ( index <= lastVisibleItem ) )
    {
      // Child views are counted from the first visible row: with first visible 5 and index 7, the
      // row is child 2.
      GuildGameItemViewHolder viewHolder = ( GuildGameItemViewHolder ) GuildGameListFragmentNew.getListView( fragment ).getChildAt( index - firstVisibleItem ).getTag();
      if ( viewHolder != null )
      {
        viewHolder.progressBar.setProgress( ( int ) progress );
        // Example: progress 42.37 sets the bar to 42, since the cast truncates, and the text to
        // 42.4%. The format follows the default locale.
        viewHolder.progressText.setText( String.format( "%.1f%%", new Object[]{ Float.valueOf( progress ) } ) );
      }
    }
  }

  public void onGameDownloadRestart( GameDownloadInfo downloadInfo )
  {
    GuildGameListFragmentNew.getAdapter( fragment ).notifyDataSetChanged();
  }
}
