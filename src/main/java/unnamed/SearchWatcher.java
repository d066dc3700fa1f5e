package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

public class SearchWatcher implements TextWatcher {
  final FgmGameManageAdd fragment;

  public SearchWatcher(FgmGameManageAdd fragment) {
    this.fragment = fragment;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * The confirm button shows only while the search field has text. TextUtils.isEmpty treats spaces
   * as text.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (TextUtils.isEmpty(s)) {
      UiHelper.setGone(this.fragment.confirmButton);
    } else {
      UiHelper.setVisible(this.fragment.confirmButton);
    }
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
