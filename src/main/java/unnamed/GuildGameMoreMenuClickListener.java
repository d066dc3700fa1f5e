/*
 * Builds and shows the guild game more menu when its anchor is clicked. The four flags choose
 * which entries appear, always in the fixed order below. The labels are all that is passed on,
 * because the item listener identifies a choice by comparing label text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListActivity;

import java.util.ArrayList;
import java.util.List;

public class GuildGameMoreMenuClickListener implements View.OnClickListener 
{
  final GuildGameListActivity activity;

  final boolean showStart;
  
  final boolean showManage;
  
  final boolean showDownloadManage;
  
  final boolean showDownloadList;
  
  public GuildGameMoreMenuClickListener( GuildGameListActivity activity, boolean showManage, boolean showStart, boolean showDownloadList, boolean showDownloadManage )
  {
    this.activity = activity;
    this.showManage = showManage;
    this.showStart = showStart;
    this.showDownloadList = showDownloadList;
    this.showDownloadManage = showDownloadManage;
  }

  public void onClick( View v ) 
  {
    // A new list, adapter and popup are built on every click.
    List<String> names = new ArrayList<String>();
    if(showManage)
    {
      names.add(activity.getString( R.string.guild_game_manager_defaultgame ));
    }
    if(showStart)
    {
      names.add(activity.getString( R.string.guild_category_new ));
    }
    if(showDownloadList)
    {
      names.add(activity.getString( R.string.guild_game_list_my_download_list ));
    }
    if(showDownloadManage)
    {
      names.add(activity.getString( R.string.main_page_label_game_manage ) );
    }
    // showDownloadList adds a second entry here. With all flags set, the five items run: default
    // game, new, my downloads, game manage, member downloads.
    if(showDownloadList)
    {
      names.add(activity.getString( R.string.guild_game_list_member_download_list ));
    }
    final MemberNameAdapter adapter = new MemberNameAdapter( activity, names );
    MenuPopupWindow menu = new MenuPopupWindow( activity );
    menu.setWidth( UiHelper.dipToPxInt( activity, 200 ) );
    menu.setHorizontalOffset( UiHelper.dipToPxInt( activity, -170 ) );
    menu.setAnchorView( v );
    menu.setAdapter( adapter );
    menu.setOnItemClickListener( new GuildGameMoreMenuItemClickListener( this, menu, adapter ) );
    menu.show();
  }
}
