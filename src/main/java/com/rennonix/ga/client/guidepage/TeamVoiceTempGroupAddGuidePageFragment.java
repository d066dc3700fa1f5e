/*
 * Full-screen guide dialog for the team-voice temp-group add screen, with its back bar and
 * add-friend button wired to dismiss and confirm listeners.
 */
package com.rennonix.ga.client.guidepage;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.GuidePageConfirmClickListener;
import unnamed.GuidePageDismissClickListener;
import unnamed.TeamVoiceGuidePrefs;

public class TeamVoiceTempGroupAddGuidePageFragment extends BaseDialogFgm {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the full-screen theme applies to it.
        setStyle(0, R.style.DialogFullStyle);
    }

    public static TeamVoiceTempGroupAddGuidePageFragment newInstance() {
        return new TeamVoiceTempGroupAddGuidePageFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.fragment_team_voice_temp_group_add_guide_page, null);
        dialogView.findViewById(R.id.bar_back).setOnClickListener(new GuidePageDismissClickListener(this));
        dialogView.findViewById(R.id.add_friend_button).setOnClickListener(new GuidePageConfirmClickListener(this));
        return dialogView;
    }

    /**
     * Each call here records in TeamVoiceGuidePrefs that the guide was shown, after the base
     * dismissal has run.
     */
    public void dismiss() {
        super.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceNoFriendGuideShown();
    }
}
