package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.CommonSettingEarphoneCheckedListener;
import unnamed.CommonSettingEmptyClickListener;
import unnamed.ManagerProxy;
import unnamed.UserSettings;

/**
 * Common settings page holding the earphone toggle.
 */
public class FragmentCommonSetting extends BaseFragment {

    CheckBox earphoneCheckBox;
    CompoundButton.OnCheckedChangeListener checkedListener = new CommonSettingEarphoneCheckedListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903485, null);
        earphoneCheckBox = (CheckBox) view.findViewById(2131625729);
        // The stored state is set before the listener is attached, so showing the page does not
        // count as a user change.
        earphoneCheckBox.setChecked(ManagerProxy.getManager(UserSettings.class).getEarphoneStatus());
        earphoneCheckBox.setOnCheckedChangeListener(checkedListener);
        view.findViewById(2131625730).setOnClickListener(new CommonSettingEmptyClickListener(this));
        return view;
    }
}
