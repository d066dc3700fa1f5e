/*
 * Search-bar callbacks for the channel search home screen, which does not search by itself. A
 * submitted query opens the channel search screen with the typed text, then clears the field.
 */
package unnamed;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;

public class ChannelSearchHomeCallback implements SearchListener2 {
    final UserChannelSearchHomeFragment fragment;

    public ChannelSearchHomeCallback(UserChannelSearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch() {
    }

    @Override
    public void onSearchText(String word) {
        // The text comes from the field rather than from word, and must be read before the field
        // is cleared below.
        String text = fragment.searchBar.getEditText().getText().toString();
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchBar.getEditText());
        NavigationUtil.startUserChannelSearchActivity(fragment.getActivity(), text);
        fragment.searchBar.getEditText().setText("");
    }
}
