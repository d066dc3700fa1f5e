/*
 * Opens the float voice help screen. onCreate creates a title bar with the flag true and the help
 * title, then shows FgmFloatVoiceHelp in the fragment manager; start launches it from any
 * activity.
 */
package com.rennonix.ga.client.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActFloatVoiceHelp extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ActFloatVoiceHelp.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmDialog titleBar = new ConfirmDialog(this, true);
        titleBar.setTitleRes(R.string.float_voice_help_title);
        FgmFloatVoiceHelp.showIn(getSupportFragmentManager());
    }
}
