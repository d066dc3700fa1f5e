/*
 * Shows the guilds for one game under a title built from the game name extra, with
 * GameGuildListFragment filling the screen. All intent extras pass on to the fragment, which reads
 * the game name and id from them.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;

import unnamed.BackActionHandler;

public class GameGuildListActivity extends ExpandTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBar();
        initFragment();
    }

    private void initBar() {
        String gameName = getIntent().getStringExtra("com.rennonix.ga.extra.searchGuildByGameName");
        getTitleBar().setTitle(getString(R.string.text_guild_list, gameName));
        getTitleBar().getContentView().setBackgroundColor(getResources().getColor(R.color.background03));
    }

    private void initFragment() {
        // Added straight into android.R.id.content, so the activity sets no layout of its own.
        getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, GameGuildListFragment.newInstance(getIntent().getExtras()))
        .commit();
    }

    @Override
    public void onBackPressed() {
        // BackActionHandler gets the first chance at the back press, and the default handling runs
        // only when it returns false.
        if (!BackActionHandler.handleBackTarget(this)) {
            super.onBackPressed();
        }
    }


}
