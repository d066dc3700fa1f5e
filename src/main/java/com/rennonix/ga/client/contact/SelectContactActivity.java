/*
 * Hosts SelectContactFragment with the launching intent's extras, or an empty bundle when there
 * are none, under a custom title bar. The title comes from the selectTitle extra and falls back to
 * the default select-contact string. initFragment must run before initTitleBar, because
 * initFragment sets selectTitle.
 */
package com.rennonix.ga.client.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ColorableTabView;
import unnamed.FinishClickListener2;

public class SelectContactActivity extends BaseActivity {
    private String selectTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        initFragment();
        initTitleBar();
    }

    private void initTitleBar() {
        ColorableTabView titleBar = new ColorableTabView(this, R.layout.layout_title_select_contact);
        View root = titleBar.getContentView();

        ((TextView) root.findViewById(R.id.tv_title)).setText(selectTitle);

        root.findViewById(R.id.layout_cancel).setOnClickListener(new FinishClickListener2(this));
    }

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        selectTitle = bundle.getString("com.rennonix.ga.client.contact.selectTitle", getString(R.string.select_contact_title));
        // The container is checked first so that a fragment restored after recreation is not added
        // a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.select_contact_container) == null) {
            SelectContactFragment fragment = SelectContactFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.select_contact_container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from a child, whatever the request code, passes RESULT_OK up and closes
        // this screen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
