/*
 * Shows the bound phone number, taken from the "phone" argument and placed into the bound-number
 * format string, and sets the page title on each resume.
 */
package com.rennonix.ga.client.user.setting.bindingphone;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ConfirmDialog2;

public class BindingPhoneSuccess extends BaseFragment {

	TextView phoneText;
	ConfirmDialog2 pageTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_phone_bind_success, container, false);
		phoneText = (TextView) view.findViewById(R.id.user_bind_phone_tv);
		pageTracker = new ConfirmDialog2(getActivity());
		// Arguments must be set. A missing "phone" key gives null, which the format call renders
		// as the text null.
		String phone = getArguments().getString("phone");
		phoneText.setText(getString(R.string.binding_phone_bound_format, phone));
		pageTracker.toggleContent(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.setTitle("绑定手机");
	}
}
