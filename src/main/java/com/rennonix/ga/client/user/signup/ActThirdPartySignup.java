package com.rennonix.ga.client.user.signup;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.TipDialog;

public class ActThirdPartySignup extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with false instead of true and given a fixed title; the fragment is added on the
        // first onCreate, and a recreated activity keeps the restored one.
        titleBar = new TipDialog(this, false);
        titleBar.setTitle("TT语音");
        if (savedInstanceState == null) {
            ThirdPartySignupFragment.show(getSupportFragmentManager(), getIntent());
        }
    }

    TipDialog titleBar;
}
