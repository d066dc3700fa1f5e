/*
 * Closes the fragment's add-game hint dialog and stores in preferences that the hint has been
 * shown one more time.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class DismissHintClickListener implements View.OnClickListener {
  final FgmGameManageAdd fragment;
  final PreferencesProxy preferences;
  final int hintTime;

  public DismissHintClickListener(FgmGameManageAdd fragment, PreferencesProxy preferences, int hintTime) {
    this.fragment = fragment;
    this.preferences = preferences;
    // hintTime is the count passed in by the fragment, and the stored value becomes hintTime + 1,
    // so a count of 2 is saved as 3.
    this.hintTime = hintTime;
  }

  @Override public void onClick(View v) {
    this.fragment.hintDialog.dismiss();
    // The reference is cleared so the fragment no longer holds the dismissed dialog.
    this.fragment.hintDialog = null;
    // counts how often the hint has been shown
    this.preferences.putInt("hintAddGuildGameTime", this.hintTime + 1);
  }
}
