/*
 * Watches the description field of InterestGroupEditDescFragment. Each change enables confirm once
 * the text reaches 15 characters and updates the counter. After each change it marks the fragment
 * as modified, a flag that ModifyDescResultCallback clears after a successful save.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.group.interest.info.InterestGroupEditDescFragment;

public class DescTextWatcher implements TextWatcher {
  final InterestGroupEditDescFragment fragment;

  public DescTextWatcher(InterestGroupEditDescFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.length() < 15) {
      this.fragment.actionBar.setConfirmEnabled2(false);
    } else {
      this.fragment.actionBar.setConfirmEnabled2(true);
    }
    // For 42 characters the counter reads "42/300"; the 300 is fixed display text here, and this
    // watcher does not enforce it.
    this.fragment.countText.setText(s.length() + "/" + 300);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    this.fragment.modified = true;
  }
}
