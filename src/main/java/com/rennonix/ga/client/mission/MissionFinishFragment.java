package com.rennonix.ga.client.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.NavigationUtil;
import unnamed.MissionFinishClickListener;

/**
 * Dialog that shows the experience and red diamond amounts passed to newInstance.
 */
public class MissionFinishFragment extends BaseFixedDialogFragment {

    private View rootView;

    View.OnClickListener clickListener = new MissionFinishClickListener(this);

    // Accessor used by the click listener.
    public static void performFinish(MissionFinishFragment fragment) {
        fragment.finishMission();
    }

    public static MissionFinishFragment newInstance(String experience, String redDiamond) {
        MissionFinishFragment fragment = new MissionFinishFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateView.
        args.putString("experience", experience);
        args.putString("redDiamond", redDiamond);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, 2131362065);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903467, container);
        // The same listener goes on the root and four child views, so a tap on any of them gets
        // identical handling.
        rootView.setOnClickListener(this.clickListener);

        rootView.findViewById(2131625603).setOnClickListener(this.clickListener);
        rootView.findViewById(2131625611).setOnClickListener(this.clickListener);
        rootView.findViewById(2131625606).setOnClickListener(this.clickListener);
        rootView.findViewById(2131625605).setOnClickListener(this.clickListener);

        String experience = getArguments().getString("experience");
        String redDiamond = getArguments().getString("redDiamond");

        TextView experienceText = (TextView) rootView.findViewById(2131625609);
        TextView redDiamondText = (TextView) rootView.findViewById(2131625610);

        // Both amounts are formatted with the same string resource.
        experienceText.setText(getString(2131166666, experience));
        redDiamondText.setText(getString(2131166666, redDiamond));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreateView, once the dialog exists.
        getDialog().setCanceledOnTouchOutside(true);
    }

    private void finishMission() {
        // getActivity() is read before dismiss(), while the fragment is still attached.
        NavigationUtil.openWebPageFromConfig(getActivity());
        dismiss();
    }
}
