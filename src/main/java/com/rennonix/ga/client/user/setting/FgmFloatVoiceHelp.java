package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.FloatVoiceHelpActionClickListener;
import unnamed.FloatVoiceHelpClickListener;
import unnamed.FloatVoiceHelpServiceClickListener;

/**
 * Float voice help page: the help text and its button lead to adding friends, the last button
 * opens a chat with customer service.
 */
public class FgmFloatVoiceHelp extends BaseFragment {

    /**
     * Adds on top of the content with no back stack entry.
     */
    public static void showIn(FragmentManager manager) {
        FgmFloatVoiceHelp fgm = new FgmFloatVoiceHelp();
        FragmentTransaction tx = manager.beginTransaction();
        tx.add(android.R.id.content, fgm);
        tx.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_floatvoice_help, null);
        view.findViewById(R.id.tv_float_help_first_three).setOnClickListener(new FloatVoiceHelpClickListener(this));
        view.findViewById(R.id.btn_float_help_add_friend).setOnClickListener(new FloatVoiceHelpActionClickListener(this));
        view.findViewById(R.id.btn_float_help_service).setOnClickListener(new FloatVoiceHelpServiceClickListener(this));
        return view;
    }
}
