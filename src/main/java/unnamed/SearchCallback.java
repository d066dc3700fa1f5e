/*
 * On code 0 with at least one data item, stores data[0] as the fragment's short URL and saves it
 * with the fragment's invite URL through ShareUtil. Any other result is ignored without feedback.
 */
package unnamed;

import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchCallback extends ResultCallback {
  final SearchContactFragment fragment;

  public SearchCallback(SearchContactFragment fragment, Object tag) {
    super(tag);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object... data) {
    if (code == 0 && data != null && data.length > 0) {
      SearchContactFragment.setShortUrl(fragment, (String) data[0]);
      ShareUtil.saveInviteUrl(SearchContactFragment.getInviteUrl(fragment), SearchContactFragment.getShortUrl(fragment));
    }

  }
}
