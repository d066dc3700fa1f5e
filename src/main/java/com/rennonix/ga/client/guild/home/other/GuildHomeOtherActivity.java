/*
 * Opens a guild home page for a given guild id. It puts a GuildHomeOtherFragment into its
 * container and passes along whatever detail info GuildService has cached.
 */
package com.rennonix.ga.client.guild.home.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BackActionActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildHomeOtherActivity extends BackActionActivity {

    /**
     * Bundle key under which this activity and the fragments store the guild detail info.
     */
    public static String DETAIL_INFO_KEY = "guildDetailInfo";

    private GuildDetailInfo guildInfo;

    /**
     * The id goes into the intent under the same extra key the fragments use in their arguments.
     */
    public static void start(Context context, long guildId) {
        Intent intent = new Intent(context, GuildHomeOtherActivity.class);
        intent.putExtra("com.rennonix.ga.extra.guildID", guildId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_other_home);
        guildInfo = ManagerProxy.getManager(GuildService.class)
                    .getGuildInfo(getIntent().getLongExtra("com.rennonix.ga.extra.guildID", 0));
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            GuildHomeOtherFragment fragment = GuildHomeOtherFragment.newInstance(getIntent().getLongExtra("com.rennonix.ga.extra.guildID", 0), guildInfo);
            getSupportFragmentManager().beginTransaction().add(R.id.guild_home_container, fragment).commit();
        }
    }

}
