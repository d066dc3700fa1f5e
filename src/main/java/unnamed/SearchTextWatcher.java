package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchTextWatcher implements TextWatcher {
  final SearchContactFragment fragment;

  public SearchTextWatcher(SearchContactFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A blank query, including whitespace only, switches back to the contact list.
    if (StringUtils.isBlank(s.toString())) {
      SearchContactFragment.invokeShowContactList(fragment);
    }
  }
  
  @Override
  public void afterTextChanged(Editable s) {
    // Does nothing until the clear button exists. After that, the clear button shows and the search
    // button is enabled only while the text is non-empty.
    if (SearchContactFragment.getClearButton(fragment) != null) {
      if (s.length() > 0) {
        SearchContactFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
      } else {
        SearchContactFragment.getClearButton(fragment).setVisibility(View.GONE);
      }
      SearchContactFragment.invokeSetButtonEnabled(fragment, s.length() > 0);
    }
  }

}
