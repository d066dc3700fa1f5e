/*
 * Runs when the add confirmation dialog's positive button is pressed. It closes the dialog, shows
 * a loading indicator and sends the checked game ids to the guild game service, whose reply goes
 * to AddGameCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class AddGameConfirmListener implements View.OnClickListener {
  final GameAddClickListener outer;
  final AlertDialogFgm dialog;

  AddGameConfirmListener(GameAddClickListener outer, AlertDialogFgm dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    this.dialog.dismiss();
    UiHelper.showLoadingRes((Context) this.outer.fragment.getActivity(), R.string.guild_game_add_add_ing);
    this.outer.fragment.guildGameService.addGuildGame(this.outer.fragment.addAdapter.getCheckedGameIds(), new AddGameCallback(this, this.outer.fragment));
  }
}
