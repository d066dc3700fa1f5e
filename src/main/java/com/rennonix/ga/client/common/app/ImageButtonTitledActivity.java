/*
 * After BaseActivity's onCreate, builds an IconDialog title bar and attaches a BackClickListener
 * to the item with id settings_back. getTitleBar returns null before onCreate, and overriding
 * initTitleBar replaces this setup.
 */
package com.rennonix.ga.client.common.app;

import android.os.Bundle;

import com.rennonix.ga.R;

import unnamed.BackClickListener;
import unnamed.IconDialog;

public class ImageButtonTitledActivity extends BaseActivity {

    private IconDialog titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
    }

    protected void initTitleBar() {
        titleBar = new IconDialog(this);
        titleBar.setItemClickListener(R.id.settings_back, new BackClickListener(this));
    }

    public IconDialog getTitleBar() {
        return titleBar;
    }
}
