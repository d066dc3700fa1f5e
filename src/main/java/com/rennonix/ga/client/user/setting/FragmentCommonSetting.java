/*
 * Shows the common settings page. An earphone-playback checkbox is seeded from UserSettings and
 * then wired to CommonSettingEarphoneCheckedListener. The clean-message row is wired to
 * CommonSettingEmptyClickListener, and each listener is given this fragment.
 */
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

public class FragmentCommonSetting extends BaseFragment {

    CheckBox earphoneCheckBox;
    CompoundButton.OnCheckedChangeListener checkedListener = new CommonSettingEarphoneCheckedListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_common, null);
        earphoneCheckBox = (CheckBox) view.findViewById(R.id.setup_common_playearphone);
        // The stored value is applied before the listener is attached, so seeding the checkbox
        // does not fire the listener and write the setting back.
        earphoneCheckBox.setChecked(ManagerProxy.getManager(UserSettings.class).getEarphoneStatus());
        earphoneCheckBox.setOnCheckedChangeListener(checkedListener);
        view.findViewById(R.id.setup_clean_message).setOnClickListener(new CommonSettingEmptyClickListener(this));
        return view;
    }
}
