/*
 * Hosts GuildSearchFragment for guild searching. It titles the bar from the searchGuildType extra
 * and passes every intent extra on as the fragment's arguments.
 */
package com.rennonix.ga.client.guild.search;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActGuildSearch extends BaseActivity {

    ConfirmDialog titleBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
    }

    private void initBar() {
        int type = getIntent().getIntExtra("com.rennonix.ga.extra.searchGuildType", 0);
        titleBar = new ConfirmDialog(this);
        // Type 11 gets the recommendation title. Every other value, including the default 0 when
        // the extra is absent, gets the plain search title.
        if (type == 11) {
            titleBar.setTitleRes(R.string.guild_search_recommend_title);
        } else {
            titleBar.setTitleRes(R.string.guild_search_title);
        }
        initFragment();
    }

    private void initFragment() {
        // The fragment is added only when android.R.id.content holds none. This keeps a re-created
        // activity from stacking a second copy over the one the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, GuildSearchFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

}
