/*
 * Hosts GuildCreateFragment in a simple titled screen, with a create title and a cancel text in
 * the title bar.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;

import unnamed.ActivityRoute;

@ActivityRoute(params = {}, paramTypes = 1, uri = "guildcreate")
public class GuildCreateActivity extends SimpleTitledActivity {
    private GuildCreateFragment createFragment = GuildCreateFragment.newInstance();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_create);
        // replace runs on every onCreate, so after recreation any restored fragment in the
        // container is swapped for this new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.createFragment).commit();
    }

    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_create_title));
        getSimpleTextTitleBar().showText(getString(R.string.guild_create_cancel));
    }
}
