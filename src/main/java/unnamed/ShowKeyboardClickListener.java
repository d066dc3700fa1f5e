/*
 * Opens the soft keyboard on the fragment's search field, after a delay, when the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class ShowKeyboardClickListener implements View.OnClickListener {
  final FgmGameManageAdd fragment;

  public ShowKeyboardClickListener(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.searchEdit);
  }
}
