/*
 * Opens with a request code of 0, carrying "content" and "msg_type" extras, and on creation puts a
 * ContactFragment over the whole content area.
 */
package com.rennonix.ga.client.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

public class ContactActivity extends BaseActivity {

    /**
     * Because it uses startActivityForResult with request code 0, the result returns to the
     * caller's onActivityResult.
     */
    public static void start(Activity activity, String content, String msgType) {
        Intent i = new Intent(activity, ContactActivity.class);
        i.putExtra("content", content);
        i.putExtra("msg_type", msgType);
        activity.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("content");
        String type = getIntent().getStringExtra("msg_type");
        // show replaces android.R.id.content and adds the transaction to the back stack.
        ContactFragment.show(getSupportFragmentManager());
    }



}
