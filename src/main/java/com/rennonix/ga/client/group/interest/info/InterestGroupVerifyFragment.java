/*
 * Collects a reason for joining an interest group and sends the join request. onCreate reads the
 * group account and origin type from the arguments. onCreateView shows how many join applications
 * remain for that group and wires a text counter to the reason field and a click listener to the
 * container. initDialog then titles the header dialog, installs the send action and opens the
 * keyboard, and onPause closes it again.
 */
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
        // Bundle.getInt returns 0 when group_from_type is absent, so a missing argument reads as
        // type 0.
        groupFromType = getArguments().getInt("group_from_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_group_verify, container, false);
        reasonEditText = (EditText) view.findViewById(R.id.edit_text_verify_message);
        titleText = (TextView) view.findViewById(R.id.tv_max_size);
        submitButton = view.findViewById(R.id.v_verify_container);
        remainCountText = (TextView) view.findViewById(R.id.text_view_join_count);

        // getApplyJoinGroupRemainCount is queried once per view creation and formatted into
        // interest_group_apply_remain. The text is not refreshed afterwards in this class.
        remainCountText.setText(getString(R.string.interest_group_apply_remain, ManagerProxy.getManager(InterestGroupService.class).getApplyJoinGroupRemainCount(groupAccount)));

        reasonEditText.addTextChangedListener(new VerifyTextCounter(this));
        submitButton.setOnClickListener(new VerifyInfoClickListener(this));
        initDialog();
        return view;
    }

    private void initDialog() {
        progressDialog.setTitleRes(R.string.interest_group_apply_title);
        // The send action is a JoinGroupClickListener built with this fragment, which can read
        // reasonEditText, groupAccount and groupFromType through the public fields.
        progressDialog.setConfirmText(getString(R.string.action_send), new JoinGroupClickListener(this));
        UiHelper.showKeyboardDelayed(getActivity(), reasonEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard that initDialog opened for the same field, so it does not stay up
        // when the screen loses focus.
        UiHelper.hideKeyboard(getActivity(), reasonEditText);
    }

}
