/*
 * Shows the "my gift packages" page: onCreate inflates its layout, and initTitleBar sets the
 * title.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

/**
 * Host of MyGiftPackageFragment.
 */
public class MyGiftPackageActivity extends SimpleTitledActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift_package);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.my_gift_package_title));
    }
}
