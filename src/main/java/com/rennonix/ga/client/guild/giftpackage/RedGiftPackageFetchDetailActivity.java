/*
 * Hosts RedGiftPackageFetchDetailFragment, handing it this activity's extras unchanged, under a
 * fixed title.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

/**
 * Host of RedGiftPackageFetchDetailFragment; the extras gift_id and red_package_id go to it.
 */
public class RedGiftPackageFetchDetailActivity extends SimpleTitledActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_gift_package_fetch_detail);
        // Added only on first creation; after re-creation the fragment manager restores the
        // earlier fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, RedGiftPackageFetchDetailFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.red_gift_package_fetch_detail_title));
    }
}
