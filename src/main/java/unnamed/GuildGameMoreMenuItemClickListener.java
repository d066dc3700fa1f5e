/*
 * Handles a pick in the guild game more menu. It closes the popup, reads the chosen label back
 * from the adapter and compares it with each menu string. Four labels open the manager activity
 * with a fixed argument, one opens the member download list, and any other label only closes the
 * menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

class GuildGameMoreMenuItemClickListener implements AdapterView.OnItemClickListener
{
  final GuildGameMoreMenuClickListener parent;
  final MenuPopupWindow menu;
  final MemberNameAdapter adapter;

  GuildGameMoreMenuItemClickListener( GuildGameMoreMenuClickListener parent, MenuPopupWindow menu, MemberNameAdapter adapter )
  {
    this.parent = parent;
    this.menu = menu;
    this.adapter = adapter;
  }

  public void onItemClick( AdapterView<?> adapterView, View view, int position, long id )
  {
    // The popup closes before any branch runs, so it is gone whichever target opens.
    menu.dismiss();
    String item = adapter.getName( position );
    // Matching is by text, so if two of these strings held the same text, the earlier branch would
    // win.
    if ( item.equals( parent.activity.getString( R.string.guild_game_manager_defaultgame ) ) )
    {
      GuildGameManagerActivity.start( parent.activity, 1 );
    }
    else
    {
      if ( item.equals( parent.activity.getString( R.string.guild_game_list_my_download_list ) ) )
      {
        GuildGameManagerActivity.start( parent.activity, 3 );
      }
      else
      {
        if ( item.equals( parent.activity.getString( R.string.main_page_label_game_manage ) ) )
        {
          GuildGameManagerActivity.start( parent.activity, 2 );
        }
        else
        {
          if ( item.equals( parent.activity.getString( R.string.guild_game_list_member_download_list ) ) )
          {
            Intent intent = new Intent( parent.activity, GuildGameMemberDownloadListActivity.class );
            parent.activity.startActivity( intent );
          }
          else
          {
            if ( item.equals( parent.activity.getString( R.string.guild_category_new ) ) )
            {
              GuildGameManagerActivity.start( parent.activity, 4 );
            }
          }
        }
      }
    }
  }
}
