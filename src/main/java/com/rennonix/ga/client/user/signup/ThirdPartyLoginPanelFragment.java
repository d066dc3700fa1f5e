/*
 * Hosts the third-party login controls: onCreateView inflates the layout and hands the activity
 * and root view to a ThirdPartyLoginController. refresh, onResume and onPause all forward to that
 * controller, so they need onCreateView to have run first.
 */
package com.rennonix.ga.client.user.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ThirdPartyLoginController;

public class ThirdPartyLoginPanelFragment extends BaseFragment {

    ThirdPartyLoginController loginHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.third_party_login_container_fragment, container, false);
        loginHelper = new ThirdPartyLoginController(getActivity(), parent);
        return parent;
    }

    public void refresh() {
        loginHelper.jumpToThirdPartySignup();
    }

    @Override
    public void onResume() {
        super.onResume();
        loginHelper.dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        loginHelper.onLoginReset();
    }
}
