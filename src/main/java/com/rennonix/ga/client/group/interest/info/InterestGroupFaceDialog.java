package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.NavigationUtil;
import unnamed.PictureChooseHelper;

/**
 * Avatar options for the group owner. InterestGroupInfoFragment opens it with itself as the target
 * fragment.
 */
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
        // 0 is DialogFragment.STYLE_NORMAL; only the theme is customised.
        setStyle(0, 2131362066);
        groupAccount = getArguments().getString("group_account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903238, container, false);
        view.findViewById(2131624795).setOnClickListener(this);
        view.findViewById(2131624797).setOnClickListener(this);
        view.findViewById(2131624798).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131624795:
                dismiss();
                break;
            case 2131624797:
                dismiss();
                NavigationUtil.startUserHeadIconActivity(getActivity(), groupAccount);
                break;
            case 2131624798:
                dismiss();
                // The picture result goes to the target fragment's onActivityResult, so callers
                // must call setTargetFragment before showing this dialog.
                PictureChooseHelper.startFromFragment(getTargetFragment(), true);
                break;
        }
    }


}
