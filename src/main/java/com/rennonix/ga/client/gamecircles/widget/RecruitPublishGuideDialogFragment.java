package com.rennonix.ga.client.gamecircles.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.GuildRecruitApi;
import unnamed.ManagerProxy;

/**
 * Explains how to publish a guild recruit. Once closed it counts as known, so the publish
 * screen does not show it again by itself.
 */
public class RecruitPublishGuideDialogFragment extends BaseFixedDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recruit_pulish_helper, container, false);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ManagerProxy.getManager(GuildRecruitApi.class).markRecruitPublishGuideKnown();
    }
}
