/*
 * Full-style dialog for a group avatar with three tap targets. Tapping the outer container closes
 * it. One option opens the full avatar viewer for the group account. The other starts picture
 * choosing from the target fragment set by the caller. The group account comes in through
 * newInstance as the "group_account" argument.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.NavigationUtil;
import unnamed.PictureChooseHelper;

public class InterestGroupFaceDialog extends BaseDialogFgm implements View.OnClickListener {
    String groupAccount;

    public static InterestGroupFaceDialog newInstance(String groupAccount) {
        InterestGroupFaceDialog interestGroupFaceDialog = new InterestGroupFaceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("group_account", groupAccount);
        interestGroupFaceDialog.setArguments(bundle);
        return interestGroupFaceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the bottom-animated full-screen
        // theme.
        setStyle(0, R.style.DialogFullStyleAnimBottom);
        groupAccount = getArguments().getString("group_account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interest_group_edit_face, container, false);
        view.findViewById(R.id.v_container).setOnClickListener(this);
        view.findViewById(R.id.v_show_large_face).setOnClickListener(this);
        view.findViewById(R.id.v_choose_bucket).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses the dialog first; the avatar viewer and picture chooser are
        // started afterwards.
        switch (v.getId()) {
            case R.id.v_container:
                dismiss();
                break;
            case R.id.v_show_large_face:
                dismiss();
                NavigationUtil.startUserHeadIconActivity(getActivity(), groupAccount);
                break;
            case R.id.v_choose_bucket:
                dismiss();
                // The chooser is started from getTargetFragment() rather than from this dialog.
                // InterestGroupInfoFragment sets itself as target before showing the dialog.
                PictureChooseHelper.startFromFragment(getTargetFragment(), true);
                break;
        }
    }


}
