/*
 * Shows one of two layouts for the phone-binding setting, chosen by whether BindingPhoneHelper
 * reports a bound phone. The bound layout shows the number kept in the last login info's remark.
 * The unbound layout has a button that opens phone entry. Each view creation also builds a
 * ConfirmDialog2 on the activity, and every resume sets its title.
 */
package com.rennonix.ga.client.user.setting.bindingphone;

import com.rennonix.ga.R;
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

public class BindingPhoneFragment extends BaseFragment {

	ConfirmDialog2 pageTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// The branch is decided once per view creation, so a change in binding status shows only
		// after the view is recreated.
		if (BindingPhoneHelper.hasBoundPhone()) {
			view = inflater.inflate(R.layout.fragment_user_phone_bind_success, container, false);
			TextView phoneText = (TextView) view.findViewById(R.id.user_bind_phone_tv);
			String phone = ManagerProxy.getManager(AccountService.class).getLastLoginInfo().remark;
			phoneText.setText(getString(R.string.binding_phone_bound_format, phone));
			view.findViewById(R.id.v_to_tt_service).setOnClickListener(new BindPhoneClickListener(BindingPhoneFragment.this));
		} else {
			view = inflater.inflate(R.layout.fragment_user_phone_bind, container, false);
			view.findViewById(R.id.user_phone_bind_bt).setOnClickListener(new OpenPhoneInputListener(BindingPhoneFragment.this));
		}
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
