/*
 * Renders the guild game list fragment's games as rows. Every call reads the list through the
 * fragment's static getter, so counts and rows follow whatever list the fragment holds at that
 * moment. Each bind sets title, icon, new flag, progress or install label, size, version, source,
 * description and divider, and gives the action button a new listener that carries the game id.
 * Rows are recycled through a holder kept in the view's tag, so every field is set on each bind to
 * overwrite values left by an earlier game.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;
import com.rennonix.ga.model.game.Game;

public class GuildGameListAdapter2 extends BaseAdapter
{
	final GuildGameListFragmentNew fragment;

  private GuildGameListAdapter2( GuildGameListFragmentNew fragment )
  {
    this.fragment = fragment;
  }

  public GuildGameListAdapter2( GuildGameListFragmentNew fragment, GuildGameDownloadEventListener tag )
  {
    this( fragment );
  }

  public int getCount()
  {
    return GuildGameListFragmentNew.getGames( fragment ).size();
  }

  public Object getItem( int position )
  {
    return GuildGameListFragmentNew.getGames( fragment ).get( position );
  }

  public long getItemId( int position )
  {
    // Every row reports id 0, so item ids do not identify games.
    return 0L;
  }

  public View getView( int position, View convertView, ViewGroup parent )
  {
    if ( convertView == null )
    {
      // Inflating with a null parent means the layout root's XML layout parameters are not
      // applied.
      convertView = LayoutInflater.from( fragment.getActivity() ).inflate( R.layout.game_list_item_guild, null );

      GuildGameItemViewHolder vh = new GuildGameItemViewHolder( fragment );
      vh.titleView = ( ( TextView ) convertView.findViewById( R.id.tv_name ) );
      vh.iconView = ( ( ImageView ) convertView.findViewById( R.id.iv_logo ) );
      vh.progressContainer = convertView.findViewById( R.id.ll_progress );
      vh.progressBar = ( ( ProgressBar ) convertView.findViewById( R.id.progress_bar ) );
      vh.progressText = ( ( TextView ) convertView.findViewById( R.id.tv_progress ) );
      vh.actionButton = ( ( TextView ) convertView.findViewById( R.id.btn_action ) );
      vh.sizeView = ( ( TextView ) convertView.findViewById( R.id.tv_size ) );
      vh.versionView = ( ( TextView ) convertView.findViewById( R.id.tv_version ) );
      vh.sourceView = ( ( TextView ) convertView.findViewById( R.id.tv_source ) );
      vh.descContainer = convertView.findViewById( R.id.ll_desc_block );
      vh.descView = ( ( TextView ) convertView.findViewById( R.id.tv_desc ) );
      vh.dividerView = convertView.findViewById( R.id.iv_divider );
      vh.flagView = ((ImageView) convertView.findViewById( R.id.new_flag_img ));

      // The holder stays on the view's tag, and the download listener also reads it from there.
      convertView.setTag( vh );
    }
    GuildGameItemViewHolder vh = ( GuildGameItemViewHolder ) convertView.getTag();
    Game game = GuildGameListFragmentNew.getGames( fragment ).get( position );

    int gameId = game.gameID;

    vh.titleView.setText( game.gameName );
    if ( !TextUtils.isEmpty( game.gameIcon ) )
    {
      ManagerProxy.getManager( ImageLoader2.class ).loadGameIcon( fragment.getActivity(), game.gameIcon, vh.iconView );
    }
    else
    {
      // Clearing the drawable stops a recycled row from showing an earlier game's icon.
      vh.iconView.setImageDrawable( null );
    }

    // A null set of new-game ids is treated as having no new games.
    if ( (GuildGameListFragmentNew.getNewGameIds( fragment ) != null) && (GuildGameListFragmentNew.getNewGameIds( fragment ).contains( gameId ) ))
    {
      vh.flagView.setVisibility(View.VISIBLE);
    }
    else
    {
      vh.flagView.setVisibility(View.GONE);
    }

    if ( ManagerProxy.getManager( GameDownloadManager3.class ).isGameDownloading( gameId, 0 ) )
    {
      // Example: progress 12.34 sets the bar to 12 and the text to 12.3%.
      float progress = ManagerProxy.getManager( GameDownloadManager3.class ).getGameDownloadProgress( gameId, 0 );
      vh.progressContainer.setVisibility( View.VISIBLE );
      vh.progressBar.setProgress( ( int ) progress );
      vh.progressText.setText( String.format( "%.1f%%", new Object[]
        {
          Float.valueOf( progress )
        } ) );

      vh.actionButton.setText( R.string.game_download_pause );
    }
    else
    {
      vh.progressContainer.setVisibility( View.GONE );
      vh.actionButton.setText( R.string.common_install );
    }

    // A new listener on each bind keeps the button tied to this row's game id after recycling.
    vh.actionButton.setOnClickListener( new GuildGameItemActionClickListener( this, gameId ));

    vh.sizeView.setText( game.gameSize );
    vh.versionView.setText( game.gameVer );
    vh.sourceView.setText( game.gameSource );

    if ( StringUtils.isBlank( game.gameDesc ) )
    {
      vh.descContainer.setVisibility( View.GONE );
    }
    else
    {
      vh.descContainer.setVisibility( View.VISIBLE );
      vh.descView.setText( game.gameDesc );
    }

    // Only the last row hides its divider, and INVISIBLE keeps its space. With 3 games, position 2
    // hides it.
    if ( position == GuildGameListFragmentNew.getGames( fragment ).size() - 1 )
    {	
    	vh.dividerView.setVisibility( View.INVISIBLE );
    }else{
    	vh.dividerView.setVisibility( View.VISIBLE );
    }

    return convertView;
  }
}
