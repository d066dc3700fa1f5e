package com.rennonix.ga.client.guild;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;

import unnamed.ActivityRoute;

@ActivityRoute(params = {}, paramTypes = 1, uri = "guildcreate")
public class GuildCreateActivity extends SimpleTitledActivity {
    // Created together with the activity. replace, unlike add, swaps out any fragment restored
    // into the container after recreation, so only one form is shown.
    private GuildCreateFragment createFragment = GuildCreateFragment.newInstance();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903101);
        getSupportFragmentManager().beginTransaction().replace(2131624169, this.createFragment).commit();
    }

    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(2131166165));
        getSimpleTextTitleBar().showText(getString(2131165609));
    }
}
