package unnamed;

import com.rennonix.ga.client.guild.GuildSearchMainFragment;

import java.util.Map;

public class GuildSearchCallback extends ResultCallback
{
    final GuildSearchMainFragment searchFragment;

    public GuildSearchCallback(GuildSearchMainFragment fragment, Object arg)
    {
        super(arg);
        this.searchFragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int code, String msg, Object... args)
    {
        // Success needs a Map in args[0]; it sets cachedLoadsLeft to 5 and refreshes the lists. Any
        // failure resets cachedLoadsLeft to 0.
        if (code == 0)
        {
            searchFragment.playingGames = (Map)args[0];
            GuildSearchMainFragment.cachedLoadsLeft = 5;
            GuildSearchMainFragment.refreshLists(searchFragment);
        }
        else
        {
            GuildSearchMainFragment.cachedLoadsLeft = 0;
        }
    }
}
