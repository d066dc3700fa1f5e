/*
 * Dispatches clicks from the search screen's views by view id. The clear button empties the search
 * input when it exists, and both search button ids run the same search. The invite word opens
 * InviteGameFriendActivity. Each of the two share buttons shares a stored short URL directly, or,
 * when none is stored yet, calls invokeShareInvite with that button's mode and the invite URL. Ids
 * not listed fall into the empty default and do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.contact.InviteGameFriendActivity;
import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchClickListener implements View.OnClickListener {
  final SearchContactFragment fragment;
  
  public SearchClickListener(SearchContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.clear_btn:
        if (SearchContactFragment.getSearchInput(fragment) != null) {
          SearchContactFragment.getSearchInput(fragment).setText("");
        }
        break;
      case R.id.btn_search:
        SearchContactFragment.invokeSearch(fragment);
        break;

      case R.id.invite_word:
        InviteGameFriendActivity.start(fragment.getActivity());
        break;
      case R.id.wechat_friend:
        // TextUtils.isEmpty treats a null or empty short URL as not stored yet. This branch passes
        // getDefaultMode, while the qq branch below passes getMode.
        if (TextUtils.isEmpty(SearchContactFragment.getShortUrl(fragment))) {
          SearchContactFragment.invokeShareInvite(fragment, SearchContactFragment.getDefaultMode(fragment), new String[] {SearchContactFragment.getInviteUrl(fragment)});
        } else {
          SearchContactFragment.invokeShareToWechat(fragment, SearchContactFragment.getShortUrl(fragment));
        }
        break;
      case R.id.qq:
        if (TextUtils.isEmpty(SearchContactFragment.getShortUrl(fragment))) {
          SearchContactFragment.invokeShareInvite(fragment, SearchContactFragment.getMode(fragment), new String[] {SearchContactFragment.getInviteUrl(fragment)});
        } else {
          SearchContactFragment.invokeShareToQq(fragment, SearchContactFragment.getShortUrl(fragment));
        }
        break;
      case R.id.search_btn:
        SearchContactFragment.invokeSearch(fragment);
        break;
      default:
    }
  }

}
