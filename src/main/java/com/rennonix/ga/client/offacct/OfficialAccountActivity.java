/*
 * A routed activity for the "officialaccount" URI with no parameters. It places
 * OfficialAccountFragment over the content area and creates a ConfirmDialog whose title is set
 * from a string resource.
 */
package com.rennonix.ga.client.offacct;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.ActivityRoute;

@ActivityRoute(uri = "officialaccount", params = {}, paramTypes = 1)
public class OfficialAccountActivity extends BaseActivity {
    private ConfirmDialog titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment transaction is committed before the title is set, and the title step does
        // not depend on the fragment.
        OfficialAccountFragment.addToActivity(getSupportFragmentManager());
        initTitlebar();
    }

    private void initTitlebar() {
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.official_account_title);
    }
}
