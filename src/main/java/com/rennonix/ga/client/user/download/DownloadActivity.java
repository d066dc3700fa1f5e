/*
 * Hosts the download list screen. It sets a titled bar and fills the content area with a
 * DownloadFragment. On back it runs the normal back handling, then opens the home screen with
 * status 1.
 */
package com.rennonix.ga.client.user.download;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog2;
import unnamed.NavigationUtil;

public class DownloadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savdInstanceState) {
        super.onCreate(savdInstanceState);
        initBar();
        setContentFragment();
    }

    private void initBar() {
        ConfirmDialog2 toolbar = new ConfirmDialog2(this);
        toolbar.setTitle(getString(R.string.download_title));
        toolbar.toggleContent(true);
    }

    private void setContentFragment() {
        // Replacing android.R.id.content puts the fragment in place of the content area, so no
        // layout file is set for this activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, DownloadFragment.newInstance())
                .commit();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavigationUtil.startHomeActivityWithStatus(this,1);
    }
}
