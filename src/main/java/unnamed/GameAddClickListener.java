/*
 * Builds and shows the confirmation dialog for adding the games checked in the fragment's add
 * adapter. Its negative button is wired to AddGameDismissListener and its positive button to
 * AddGameConfirmListener, which sends the request.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class GameAddClickListener implements View.OnClickListener {
  final FgmGameManageAdd fragment;

  public GameAddClickListener(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    String prefix = this.fragment.getString(R.string.guild_game_confirm);
    int gameCount = this.fragment.addAdapter.getCheckedGames().size();
    String text = "";
    // list the selected game names, each in brackets and separated by commas
    for (int i = 0; i < gameCount; i++) {
      text += "【" + this.fragment.addAdapter.getCheckedGames().get(i).gameName + "】";
      // A separator follows each name except the last, so three games give 【A】、【B】、【C】 and a
      // single game gives 【A】 alone.
      if (gameCount != 1 && i < gameCount - 1) {
        text += "、";
      }
    }
    // With no checked games the loop adds nothing, and the text is just the opening and closing
    // resource strings.
    text = prefix + text + this.fragment.getString(R.string.guild_game_confirm_end);
    AlertDialogFgm dialog = AlertDialogFgm.create(this.fragment.getString(R.string.dialog_notice_title), text, true, true);
    dialog.setNegativeListener(new AddGameDismissListener(this, dialog));
    dialog.setPositiveListener(new AddGameConfirmListener(this, dialog));
    dialog.show(this.fragment.getFragmentManager(), "");
  }
}
