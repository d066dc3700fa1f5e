/*
 * Adds a title bar built by ShareDialog after BaseActivity's onCreate and wires the view returned
 * by initLayout to a CustomTitleBackClickListener. Subclasses can override initTitleBar to build
 * something else; getTitleBar returns null until onCreate has run.
 */
package com.rennonix.ga.client.common.app;

import android.os.Bundle;

import unnamed.CustomTitleBackClickListener;
import unnamed.ShareDialog;

public class CustomTitleActivity extends BaseActivity {

    private ShareDialog titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    protected void initTitleBar() {
        titleBar = new ShareDialog(this);
        titleBar.initLayout().setOnClickListener(new CustomTitleBackClickListener(this));
    }

    public ShareDialog getTitleBar() {
        return titleBar;
    }

}
