/*
 * Supplies a fragment whose whole view is the calls_debug_view layout, inflated without attaching
 * it to the container, with no further setup or state.
 */
package com.rennonix.ga.client.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

public class WaitingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calls_debug_view, container, false);

        return view;
    }
}
