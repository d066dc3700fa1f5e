/*
 * Routes show through a new transaction into FixedDialogFragment's three-argument show, and makes
 * dismiss use dismissAllowingStateLoss so dismissing after the host's state is saved does not
 * throw.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.support.v4.app.FixedDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseFixedDialogFragment extends FixedDialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        super.show(ft, tag, true);
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

}
