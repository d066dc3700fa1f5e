/*
 * Text watcher for the member search box. While the text changes, it shows the clear button only
 * when the box holds text. After each change, it hides role labels during a search and passes the
 * text to the member adapter's filter.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;

public class MemberSearchTextWatcher implements TextWatcher {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberSearchTextWatcher(InterestGroupInfoMemberListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // INVISIBLE, so the hidden button keeps its space.
    if (StringUtils.isEmpty(s.toString()))
      this.fragment.clearButton.setVisibility(View.INVISIBLE);
    else
      this.fragment.clearButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void afterTextChanged(Editable s) {
    Filter filter = this.fragment.memberAdapter.getFilter();
    // Non-empty text hides role labels; typing and then deleting back to empty shows them again.
    if (!StringUtils.isEmpty(s.toString()))
      this.fragment.memberAdapter.setHideRoleLabel(true);
    else
      this.fragment.memberAdapter.setHideRoleLabel(false);
    // When getFilter returns null, the labels still toggle but the list is not filtered.
    if (filter != null)
      filter.filter(s);
  }
}
