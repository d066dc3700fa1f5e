/*
 * Base activity that builds a TitleBarDialog in onCreate, after the superclass setup, and wires
 * its close action to a BackClickListener4 for this activity. Subclasses can reach the bar through
 * getTitleBar or override initTitleBar.
 */
package com.rennonix.ga.client.gamecircles.widget;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.BackClickListener4;
import unnamed.TitleBarDialog;

public class ExpandTitleActivity extends BaseActivity {

    private TitleBarDialog titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    protected void initTitleBar() {
        titleBar = new TitleBarDialog(this);
        titleBar.setCloseListener(new BackClickListener4(this));
    }

    public TitleBarDialog getTitleBar(){
        return titleBar;
    }
}
