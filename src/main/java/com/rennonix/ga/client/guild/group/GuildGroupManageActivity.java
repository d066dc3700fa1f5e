package com.rennonix.ga.client.guild.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

public class GuildGroupManageActivity extends SimpleTitledActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_titled_wrap);
        // replace() leaves this as the only fragment in R.id.content; after the activity is
        // recreated the restored fragment is kept.
        if (savedInstanceState == null) {
            Fragment flist = GuildGroupManageFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, flist).commit();
        }
    }
}
