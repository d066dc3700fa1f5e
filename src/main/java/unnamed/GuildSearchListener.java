/*
 * Handles guild search submissions. It reads the search bar's text itself, ignoring the text
 * argument, and opens a guild search with it as the id. Empty input does nothing; otherwise the
 * keyboard is hidden first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.guild.GuildSearchMainFragment;

public class GuildSearchListener implements SearchListener2
{
    final GuildSearchMainFragment searchFragment;

    public GuildSearchListener(GuildSearchMainFragment fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onSearchText(String text)
    {
        String id = searchFragment.searchBar.getEditText().getText().toString();
        if (!TextUtils.isEmpty(id))
        {
            UiHelper.hideKeyboard((Context)searchFragment.getActivity(), (View)searchFragment.searchBar.getEditText());
            NavigationUtil.startGuildSearchActivityWithGuildId(searchFragment.getActivity(), id);
        }
    }

    @Override
    public void onSearch()
    {
    }
}
