/*
 * Starts a search in the add-game fragment with the current search box text when the attached view
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class SearchClickListener2 implements View.OnClickListener {
  final FgmGameManageAdd fragment;

  public SearchClickListener2(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    FgmGameManageAdd.search(this.fragment, this.fragment.searchEdit.getText().toString());
  }
}
