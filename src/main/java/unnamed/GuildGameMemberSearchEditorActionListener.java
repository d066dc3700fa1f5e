/*
 * Editor action listener for the member search box that hides the keyboard only when the action id
 * is 3. It returns false so default handling of the action still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

public class GuildGameMemberSearchEditorActionListener implements TextView.OnEditorActionListener
{
  final GuildGameMemberDownloadListActivity activity;

  public GuildGameMemberSearchEditorActionListener( GuildGameMemberDownloadListActivity activity )
  {
    this.activity = activity;
  }

  public boolean onEditorAction( TextView v, int id, KeyEvent event )
  {
    if ( id == 3 )
    {
      UiHelper.hideKeyboard( activity, activity.searchInput );
    }
    return false;
  }
}
