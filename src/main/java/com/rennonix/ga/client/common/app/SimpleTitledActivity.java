/*
 * After BaseActivity's onCreate, creates a TextActionDialog as the title bar and attaches a
 * CloseClickListener to its title_bar_simple_right_text item.
 */
package com.rennonix.ga.client.common.app;

import android.os.Bundle;

import com.rennonix.ga.R;

import unnamed.CloseClickListener;
import unnamed.TextActionDialog;

public class SimpleTitledActivity extends BaseActivity {

    /**
     * Public and also exposed through getSimpleTextTitleBar; null until onCreate has run.
     */
    public TextActionDialog simpleTextTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
    }

    protected void initTitleBar() {
        simpleTextTitleBar = new TextActionDialog(this);
        simpleTextTitleBar.setItemClickListener(R.id.title_bar_simple_right_text, new CloseClickListener(this));
    }

    public TextActionDialog getSimpleTextTitleBar() {
        return simpleTextTitleBar;
    }
}
