/*
 * Hosts GuildStarLevelFragment full-screen and passes on the guildID extra, which falls back to 0
 * when absent.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

public class GuildStarLevelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after a restore the saved fragment comes back by itself,
        // so adding again would duplicate it.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("com.rennonix.ga.extra.guildID", getIntent().getIntExtra("com.rennonix.ga.extra.guildID", 0));
            GuildStarLevelFragment fragment = new GuildStarLevelFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();

        }
        compatStatusColor(R.color.guild_nav_bg);
    }
}
