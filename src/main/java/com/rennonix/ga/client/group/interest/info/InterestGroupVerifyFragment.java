package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ConfirmDialog2;
import unnamed.InterestGroupService;
import unnamed.JoinGroupClickListener;
import unnamed.ManagerProxy;
import unnamed.UiHelper;
import unnamed.VerifyInfoClickListener;
import unnamed.VerifyTextCounter;

/**
 * Form for the text sent with a request to join the group, showing how many requests are left.
 */
public class InterestGroupVerifyFragment extends BaseFragment {
    public EditText reasonEditText;
    TextView remainCountText;
    View submitButton;
    public TextView titleText;

    public String groupAccount;
    ConfirmDialog2 progressDialog;
    public int groupFromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ConfirmDialog2(getActivity());
        progressDialog.setContentVisible(true);
        groupAccount = getArguments().getString("group_account");
        // getInt yields 0 when "group_from_type" is absent.
        groupFromType = getArguments().getInt("group_from_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903458, container, false);
        reasonEditText = (EditText) view.findViewById(2131625579);
        titleText = (TextView) view.findViewById(2131625507);
        submitButton = view.findViewById(2131625578);
        remainCountText = (TextView) view.findViewById(2131625580);

        // The remaining count is read once when the view is built and is not updated afterwards.
        remainCountText.setText(getString(2131166553, ManagerProxy.getManager(InterestGroupService.class).getApplyJoinGroupRemainCount(groupAccount)));

        reasonEditText.addTextChangedListener(new VerifyTextCounter(this));
        submitButton.setOnClickListener(new VerifyInfoClickListener(this));
        // Must run after reasonEditText is bound, because the delayed keyboard targets that field.
        initDialog();
        return view;
    }

    private void initDialog() {
        progressDialog.setTitleRes(2131167251);
        progressDialog.setConfirmText(getString(2131165310), new JoinGroupClickListener(this));
        UiHelper.showKeyboardDelayed(getActivity(), reasonEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard that initDialog opened, so it does not stay up after the page is
        // left.
        UiHelper.hideKeyboard(getActivity(), reasonEditText);
    }

}
