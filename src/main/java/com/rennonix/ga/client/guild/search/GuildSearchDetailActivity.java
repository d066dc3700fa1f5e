/*
 * Titles the bar with the game-name extra, formatted into a string resource. It then hosts a
 * GuildSearchFragment that receives all intent extras as its arguments.
 */
package com.rennonix.ga.client.guild.search;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

/**
 * 这个用来显示点击了工会频道搜索的游戏按钮而进入
 *
 */
public class GuildSearchDetailActivity extends SimpleTitledActivity {

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
        // The fragment is added only on a fresh start. After re-creation, the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /** 标题是游戏名字 **/
    private void initBar() {
        String gamName = getIntent().getStringExtra("com.rennonix.ga.extra.searchGuildByGameName");
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_search_game_title, gamName));
    }

    private void initFragment() {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, GuildSearchFragment.newInstance(getIntent().getExtras())).commit();
    }


  
}
