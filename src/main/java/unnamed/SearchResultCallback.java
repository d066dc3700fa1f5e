/*
 * Handles a contact search reply. Code 0 passes the whole data array to the fragment's
 * invokeOnSearchResult, and any other code shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchResultCallback extends ResultCallback {
  final SearchContactFragment fragment;

  public SearchResultCallback(SearchContactFragment fragment, Object tag) {
    super(tag);
    this.fragment = fragment;
  }
  @Override
  public void onResult(int code, String message, Object... data) {
    if (code == 0) {
      SearchContactFragment.invokeOnSearchResult(fragment, data);
    } else {
      UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
    }
  }

}
