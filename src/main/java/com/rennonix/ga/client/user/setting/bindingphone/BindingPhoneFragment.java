package com.rennonix.ga.client.user.setting.bindingphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.AccountService;
import unnamed.BindPhoneClickListener;
import unnamed.BindingPhoneHelper;
import unnamed.ConfirmDialog2;
import unnamed.ManagerProxy;
import unnamed.OpenPhoneInputListener;

/**
 * Shows one of two layouts depending on whether a phone is already bound: the bound phone with a
 * button, or a prompt that opens the number input.
 */
public class BindingPhoneFragment extends BaseFragment {

	ConfirmDialog2 pageTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// The bound branch reads the number from the last login info's remark, so that info must
		// be present whenever a phone is bound.
		if (BindingPhoneHelper.hasBoundPhone()) {
			view = inflater.inflate(2130903509, container, false);
			TextView phoneText = (TextView) view.findViewById(2131625811);
			String phone = ManagerProxy.getManager(AccountService.class).getLastLoginInfo().remark;
			phoneText.setText(getString(2131165322, phone));
			view.findViewById(2131625812).setOnClickListener(new BindPhoneClickListener(BindingPhoneFragment.this));
		} else {
			view = inflater.inflate(2130903508, container, false);
			view.findViewById(2131625810).setOnClickListener(new OpenPhoneInputListener(BindingPhoneFragment.this));
		}
		// Created after inflation; onResume uses it, so onCreateView must have run first.
		pageTracker = new ConfirmDialog2(getActivity());
		pageTracker.toggleContent(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.setTitle("绑定手机");
	}
}
