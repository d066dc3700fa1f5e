/*
 * Result callback for the member game list: it hides the loading indicator, drops results while
 * the activity is paused, then passes results[0] to setData on code 0 or shows an error toast with
 * the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

import java.util.List;

public class GuildGameMemberListCallback extends ResultCallback
{
  final GuildGameMemberDownloadListActivity activity;

  public GuildGameMemberListCallback( GuildGameMemberDownloadListActivity activity, Object token )
  {
    super( token );
    this.activity = activity;
  }

  public void onResult( int code, String message, Object... results )
  {
    UiHelper.dismissLoading();
    if ( activity.isPaused() )
    {
      return;
    }
    if ( code == 0 )
    {
      List games = ( List ) results[ 0 ];
      activity.setData( games );
    }
    else
    {
      UiHelper.showErrorToastWithCode( activity, code, message );
    }
  }
}
