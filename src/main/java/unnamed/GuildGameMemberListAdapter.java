/*
 * Shows a list of games as icons only, one rounded square per row, for the member download list
 * activity. The list comes from setGames, which also refreshes the view. Before setGames is
 * called, the count is 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;

import java.util.List;

public class GuildGameMemberListAdapter extends BaseAdapter
{
  final GuildGameMemberDownloadListActivity activity;

  List<Game> games;

  GuildGameMemberListAdapter( GuildGameMemberDownloadListActivity activity )
  {
    this.activity = activity;
  }

  public void setGames( List<Game> games )
  {
    this.games = games;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.games != null ? this.games.size() : 0;
  }

  public Object getItem( int position )
  {
    // Unlike getCount, this has no null guard, so it must only be called after setGames.
    return this.games.get( position );
  }

  public long getItemId( int position )
  {
    return 0L;
  }

  public View getView( int position, View convertView, ViewGroup parent )
  {
    RoundedImageView iconView = null;
    if ( convertView == null )
    {
      // A new icon is built only when no view is recycled. A recycled view is cast back to
      // RoundedImageView, so it must be one made here.
      iconView = new RoundedImageView( this.activity );
      // 28 dp is converted to pixels for both width and height, which gives a square icon at any
      // density.
      int px = UiHelper.dipToPx( this.activity, 28.0f );
      iconView.setLayoutParams( new AbsListView.LayoutParams( px, px ) );
      iconView.setScaleType( ImageView.ScaleType.CENTER_CROP );
      iconView.setCornerRadius( 4.0f );
    }
    else
    {
      iconView = ( RoundedImageView ) convertView;
    }
    Game game = this.games.get( position );
    ManagerProxy.getManager( ImageLoader2.class ).loadGameIcon( this.activity, game.gameIcon, iconView );
    return iconView;
  }
}
