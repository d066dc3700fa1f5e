/*
 * Touch listener that hides the keyboard of the activity's search input on any touch. It returns
 * false so the touched view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

public class GuildGameMemberListTouchListener implements View.OnTouchListener
{
  final GuildGameMemberDownloadListActivity activity;

  public GuildGameMemberListTouchListener( GuildGameMemberDownloadListActivity activity )
  {
    this.activity = activity;
  }

  public boolean onTouch( View v, MotionEvent event )
  {
    UiHelper.hideKeyboard( activity, activity.searchInput );
    return false;
  }
}
