/*
 * Click handler for a dialog button that closes the dialog given at construction and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class GuildGameDialogDismissClickListener implements View.OnClickListener
{
  final GuildGameListFragmentNew fragment;

  /**
   * Closing this instance is the whole action, so it must be the same dialog whose button carries
   * this listener.
   */
  final AlertDialogFgm dialog;

  public GuildGameDialogDismissClickListener( GuildGameListFragmentNew fragment, AlertDialogFgm dialog )
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public void onClick( View v )
  {
    dialog.dismiss();
  }
}
