/*
 * A full-screen dialog that shows two reward amounts, experience and red diamond, which are passed
 * in as string arguments. The root view and four child views all share one click listener. Through
 * the static performFinish, that listener can reach the private finishMission, which opens a web
 * page from config and then dismisses the dialog.
 */
package com.rennonix.ga.client.mission;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.NavigationUtil;
import unnamed.MissionFinishClickListener;

public class MissionFinishFragment extends BaseFixedDialogFragment {

    private View rootView;

    /**
     * A single listener instance is shared by every clickable view, so all of those taps go
     * through the same handler.
     */
    View.OnClickListener clickListener = new MissionFinishClickListener(this);

    // Accessor used by the click listener.
    public static void performFinish(MissionFinishFragment fragment) {
        fragment.finishMission();
    }

    /**
     * The amounts travel in the arguments Bundle so they are still there if the fragment is
     * recreated. They are read back in onCreateView, and a null value is passed as is into the
     * format string.
     */
    public static MissionFinishFragment newInstance(String experience, String redDiamond) {
        MissionFinishFragment fragment = new MissionFinishFragment();
        Bundle args = new Bundle();
        args.putString("experience", experience);
        args.putString("redDiamond", redDiamond);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mission_finish, container);
        // The root is clickable as well, so a tap anywhere on the content reaches the same
        // listener as the buttons.
        rootView.setOnClickListener(this.clickListener);

        rootView.findViewById(R.id.mission_finish_view).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_goto_get_tv).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_first_join_img).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.mission_info_panel).setOnClickListener(this.clickListener);

        String experience = getArguments().getString("experience");
        String redDiamond = getArguments().getString("redDiamond");

        TextView experienceText = (TextView) rootView.findViewById(R.id.mission_first_exp_tv);
        TextView redDiamondText = (TextView) rootView.findViewById(R.id.mission_first_red_diamond_tv);

        // Both amounts use the same format resource and differ only in the argument string.
        experienceText.setText(getString(R.string.mission_reward_amount, experience));
        redDiamondText.setText(getString(R.string.mission_reward_amount, redDiamond));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here because the dialog exists by now; tapping outside the content cancels the
        // dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The page is opened before dismiss, while the fragment is still attached and getActivity can
     * return the host.
     */
    private void finishMission() {
        NavigationUtil.openWebPageFromConfig(getActivity());
        dismiss();
    }
}
