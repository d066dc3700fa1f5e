/*
 * Negative-button handler of the install prompt. It posts a task that runs the fragment's
 * downloadGameWithConfirm for the row's game, then dismisses the prompt.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class GuildGameUninstallConfirmClickListener implements View.OnClickListener
{
  final GuildGameItemActionClickListener parent;
  final AlertDialogFgm dialog;

  GuildGameUninstallConfirmClickListener( GuildGameItemActionClickListener parent, AlertDialogFgm dialog )
  {
    this.parent = parent;
    this.dialog = dialog;
  }

  public void onClick( View v )
  {
    parent.adapter.fragment.getActivity().runOnUiThread( new GuildGameUninstallRunnable( this ) );

    dialog.dismiss();
  }
}
