/*
 * Completes a share that first had to obtain a short URL. It always clears the sharing flag and
 * dismisses the loading dialog. On code 0 with data, it stores data[0] as the short URL, shares it
 * through the path whose mode equals index, and saves it under names[0].
 */
package unnamed;

import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchInviteCallback extends ResultCallback {
  final SearchContactFragment fragment;
  final int index;
  final String[] names;
  public SearchInviteCallback(SearchContactFragment fragment, Object tag, int index, String[] names) {
    super(tag);
    this.fragment = fragment;
    this.index = index;
    this.names = names;
  }

  @Override
  public void onResult(int code, String msg, Object... data) {
    SearchContactFragment.setSharing(fragment, false);
    LoadingDialogs.dismissLoadingDialog();

    if (code == 0 && data != null && data.length > 0) {
      SearchContactFragment.setShortUrl(fragment, (String) data[0]);

      // If both modes were equal, the WeChat path wins. If index matches neither mode, nothing is
      // shared, but the URL is still stored and saved.
      if (index == SearchContactFragment.getDefaultMode(fragment)) {
        SearchContactFragment.invokeShareToWechat(fragment, SearchContactFragment.getShortUrl(fragment));
      } else if (index == SearchContactFragment.getMode(fragment)) {
        SearchContactFragment.invokeShareToQq(fragment, SearchContactFragment.getShortUrl(fragment));
      }
      ShareUtil.saveInviteUrl(names[0], SearchContactFragment.getShortUrl(fragment));
    }

  }
}
