/*
 * Inflates the float voice welcome view, which has two panels and two buttons. openButton, the
 * view btn_go_to_use, hands its clicks to FloatVoiceWelcomeDismissClickListener, and laterButton,
 * the view btn_go_to_setting, hands them to FloatVoiceWelcomeHelpClickListener. Both listeners get
 * this fragment. contentView is public so that code outside the fragment can reach the first
 * panel.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.FloatVoiceWelcomeDismissClickListener;
import unnamed.FloatVoiceWelcomeHelpClickListener;

public class FgmFloatVoiceWelcome extends BaseFragment {
    public View contentView;
    View detailRow;
    Button openButton;
    Button laterButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_floatvoice_welcome, null);
        contentView = view.findViewById(R.id.rl_welcome_1);
        detailRow = view.findViewById(R.id.rl_welcome_2);
        openButton = (Button) view.findViewById(R.id.btn_go_to_use);
        laterButton = (Button) view.findViewById(R.id.btn_go_to_setting);

        openButton.setOnClickListener(new FloatVoiceWelcomeDismissClickListener(this));
        laterButton.setOnClickListener(new FloatVoiceWelcomeHelpClickListener(this));
        return view;
    }
}
