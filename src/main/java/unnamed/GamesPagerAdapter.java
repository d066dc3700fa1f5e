/*
 * Pager adapter that creates one GameTabFragment per page, passing the page index under the "tab"
 * argument. It derives the page count from the fragment's game list at eight games per page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.client.chatting.av.room.GamesFragment;

public class GamesPagerAdapter extends FragmentStatePagerAdapter {
    final GamesFragment gamesFragment ;

    public GamesPagerAdapter (GamesFragment fragment, FragmentManager fm) {
        super(fm);
        this.gamesFragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        GameTabFragment f = new GameTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getCount() {
        return countPages();
    }

    public int countPages() {
        int i;
        // An empty list still gives one page. Otherwise the count is size / 8 rounded up: 17 games
        // gives 2.125, so 3 pages, and 8 games gives exactly 1.
        if (gamesFragment.games.isEmpty()) {
            i = 1;
        } else {
            float g = gamesFragment.games.size() / 8.0f;
            Log.d(gamesFragment.tag, " countGameTab " + Math.ceil(g));
            i = (int) Math.ceil(g);
        }
        return i;
    }
}
