package com.rennonix.ga.client.guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.GuidePageConfirmClickListener;
import unnamed.GuidePageDismissClickListener;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Guide dialog that TempGroupAddActivity shows when the user has no level 0 contact.
 */
public class TeamVoiceTempGroupAddGuidePageFragment extends BaseDialogFgm {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, 2131362065);
    }

    public static TeamVoiceTempGroupAddGuidePageFragment newInstance() {
        return new TeamVoiceTempGroupAddGuidePageFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout params on the layout's root element are not
        // applied.
        View dialogView = inflater.inflate(2130903498, null);
        dialogView.findViewById(2131624678).setOnClickListener(new GuidePageDismissClickListener(this));
        dialogView.findViewById(2131625783).setOnClickListener(new GuidePageConfirmClickListener(this));
        return dialogView;
    }

    /**
     * Every dismiss through this method marks the guide as shown, whichever button caused it.
     */
    public void dismiss() {
        super.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceNoFriendGuideShown();
    }
}
