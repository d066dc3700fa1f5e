/*
 * Shows the static about page, inflated with no parent and with no logic of its own.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.common.app.BaseFragment;

public class FragmentAbout extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_about, null);
    }

}
