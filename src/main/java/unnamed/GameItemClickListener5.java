/*
 * Toggles the checkbox of a tapped row in the add-game list, after first hiding the search
 * keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class GameItemClickListener5 implements AdapterView.OnItemClickListener {
  final FgmGameManageAdd fragment;

  public GameItemClickListener5(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // When remainingCount is zero every tap is ignored, so no game can be checked or unchecked.
    if (this.fragment.remainingCount == 0) {
      return;
    }
    UiHelper.hideKeyboard(this.fragment.getActivity(), this.fragment.searchEdit);
    CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_iv);
    // A disabled checkbox is left unchanged.
    if (checkBox.isEnabled()) {
      if (checkBox.isChecked()) {
        checkBox.setChecked(false);
      } else {
        checkBox.setChecked(true);
      }
    }
  }
}
