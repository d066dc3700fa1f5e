/*
 * Opens the do-not-disturb screen. onCreate creates a title bar, sets the no-disturb title and
 * hands the content to FragmentNodistrub; start launches it from a Context.
 */
package com.rennonix.ga.client.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActNodistrurb extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActNodistrurb.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.no_disturb_title);
        FragmentNodistrub.showIn(getSupportFragmentManager());
    }

    ConfirmDialog titleBar;
}
