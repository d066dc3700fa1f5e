/*
 * Opens the guild home for the guild id taken from the route extra, which falls back to 0 when the
 * extra is missing.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.DefaultTitleBar;
import unnamed.ActivityRoute;

@ActivityRoute(uri = "guildhome", params = {"com.rennonix.ga.extra.guildID"}, paramTypes = 3)
public class GuildHomeActivity extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DefaultTitleBar(this);
        setContentView(R.layout.activity_guild_home);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.guild_home_container, GuildHomeFragment.newInstance(getIntent().getLongExtra("com.rennonix.ga.extra.guildID", 0L))).commit();
        }
    }
}
