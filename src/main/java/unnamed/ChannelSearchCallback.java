/*
 * Search-bar callbacks for the channel search screen. A plain search event resets the screen to an
 * empty result list. A submitted word hides the keyboard and runs the fragment's search for that
 * word.
 */
package unnamed;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchFragment;

import java.util.ArrayList;

public class ChannelSearchCallback implements SearchListener2 {
    final UserChannelSearchFragment fragment;

    public ChannelSearchCallback(UserChannelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch() {
        fragment.loadingView.hide();
        // An empty new list clears results left from an earlier search.
        fragment.adapter.setChannels(new ArrayList());
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchBar.getEditText());
    }

    @Override
    public void onSearchText(String word) {
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchBar.getEditText());
        UserChannelSearchFragment.doSearch(fragment, word);
    }
}
