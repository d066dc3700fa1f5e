/*
 * Result callback that, on code 0, stores results[0] in the activity's downloadGuildMembers and
 * pushes it to the member adapter; it ignores any other code.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

import java.util.List;

public class GuildGameMemberDataCallback extends ResultCallback
{
  final GuildGameMemberDownloadListActivity activity;

  public GuildGameMemberDataCallback( GuildGameMemberDownloadListActivity activity, Object token )
  {
    super( token );
    this.activity = activity;
  }

  public void onResult( int code, String message, Object... results )
  {
    if ( code == 0 )
    {
      // results[0] must be a List; the raw cast does not check its elements.
      activity.downloadGuildMembers = ( List ) results[ 0 ];
      activity.memberAdapter.setMembers( activity.downloadGuildMembers );
      activity.memberAdapter.notifyDataSetChanged();
    }
  }
}
