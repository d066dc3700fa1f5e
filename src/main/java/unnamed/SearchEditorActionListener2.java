/*
 * Starts a search in the add-game fragment from the keyboard's search action, using the field's
 * text. Other editor actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
  final FgmGameManageAdd fragment;

  public SearchEditorActionListener2(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (actionId) {
      case EditorInfo.IME_ACTION_SEARCH: {
        FgmGameManageAdd.search(this.fragment, v.getText().toString());
        break;
      }
      default:
        break;
    }
    // Returning false reports the action as not consumed, even after a search, so default handling
    // still runs.
    return false;
  }
}
