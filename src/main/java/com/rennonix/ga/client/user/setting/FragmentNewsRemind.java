/*
 * Screen of three reminder checkboxes: the main news reminder plus voice and vibration
 * sub-options. onCreate fetches UserSettings, and onCreateView loads each box's state from it
 * before attaching the shared listener. The sub-option group is visible only while the main box is
 * checked.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ManagerProxy;
import unnamed.NewsRemindCheckListener;
import unnamed.UserSettings;

public class FragmentNewsRemind extends BaseFragment {
    public View subOptions;
    CheckBox vibrationBox;
    CheckBox tipVoiceBox;
    CheckBox newsRemindBox;
    UserSettings settings;
    /**
     * A single listener instance serves all three boxes.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new NewsRemindCheckListener(this);

    /**
     * Replaces the current content and adds an unnamed back-stack entry so Back returns.
     */
    public static void showIn(FragmentManager manager) {
        FragmentNewsRemind fgm = new FragmentNewsRemind();
        FragmentTransaction tx = manager.beginTransaction();
        tx.replace(android.R.id.content, fgm);
        tx.addToBackStack("");
        tx.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = ManagerProxy.getManager(UserSettings.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_setting_news_remind, null);
        subOptions = view.findViewById(R.id.news_remind_sub_options);
        tipVoiceBox = (CheckBox) view.findViewById(R.id.get_news_tip_voice);
        vibrationBox = (CheckBox) view.findViewById(R.id.get_news_vibration);
        newsRemindBox = (CheckBox) view.findViewById(R.id.news_remind_check);
        // The stored values are applied before the listeners are attached, so restoring them does
        // not trigger the change listener.
        newsRemindBox.setChecked(settings.getNewsReMind());
        tipVoiceBox.setChecked(settings.getTipVoiceStatus());
        vibrationBox.setChecked(settings.getVibrationStatus());
        vibrationBox.setOnCheckedChangeListener(checkListener);
        tipVoiceBox.setOnCheckedChangeListener(checkListener);
        newsRemindBox.setOnCheckedChangeListener(checkListener);
        // This only sets the initial visibility when the view is built.
        if (newsRemindBox.isChecked()) {
            subOptions.setVisibility(View.VISIBLE);
        } else {
            subOptions.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
