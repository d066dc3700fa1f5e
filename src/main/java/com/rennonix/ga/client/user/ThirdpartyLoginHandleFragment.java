/*
 * Creates a ThirdPartyLoginPanelFragment in onCreate and registers a LoginResultListener with
 * EventCenter in addEvents, with this fragment as the source; returning true from
 * willRemoveEventSourceOnPause asks the base class to drop that registration on pause.
 */
package com.rennonix.ga.client.user;

import android.os.Bundle;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.user.signup.ThirdPartyLoginPanelFragment;
import com.rennonix.ga.service.user.ILoginEvent;

import unnamed.LoginResultListener;

public class ThirdpartyLoginHandleFragment extends BaseFragment {
    public ThirdPartyLoginPanelFragment loginPanel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPanel = new ThirdPartyLoginPanelFragment();
    }


    /**
     * The listener is built once per fragment and receives this fragment.
     */
    ILoginEvent loginEvent = new LoginResultListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, loginEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }
}
