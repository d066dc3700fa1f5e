/*
 * Collects the phone number to bind through an edit field formatted by a PhoneNumberFormatWatcher,
 * a clear button, a focus listener and a next button. Each control is wired to a listener object
 * that receives this fragment. Those objects can reach the view fields because the fields are
 * public. Each resume sets the page title and asks for the keyboard on the phone field after a
 * delay.
 */
package com.rennonix.ga.client.user.setting.bindingphone;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ClearPhoneInputListener;
import unnamed.ConfirmDialog2;
import unnamed.PhoneInputFocusListener;
import unnamed.PhoneInputTextWatcher;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.PhoneNumberSubmitListener;
import unnamed.UiHelper;

public class BindingPhoneInputFragment extends BaseFragment {
	public View backView;
	PhoneNumberFormatWatcher textWatcher = new PhoneNumberFormatWatcher();
	public EditText phoneEdit;
	public ImageView iconView;
	public View clearView;
	public View nextView;
	ConfirmDialog2 pageTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_bind_phone_input, container, false);
		nextView = view.findViewById(R.id.user_next_btn);
		phoneEdit = (EditText) view.findViewById(R.id.user_bind_phone_et);
		backView = view.findViewById(R.id.user_phone_panel);
		clearView = view.findViewById(R.id.clear_empty_iv);
		iconView = (ImageView) view.findViewById(R.id.text_phone);

		// The watcher's listener is set before the watcher is attached to the field, so the very
		// first text change already reaches it.
		textWatcher.setListener(new PhoneInputTextWatcher(this));
		clearView.setOnClickListener(new ClearPhoneInputListener(this));
		phoneEdit.addTextChangedListener(textWatcher);
		phoneEdit.setOnFocusChangeListener(new PhoneInputFocusListener(this));
		nextView.setOnClickListener(new PhoneNumberSubmitListener(this));
		pageTracker = new ConfirmDialog2(getActivity());
		pageTracker.toggleContent(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.setTitle("输入手机号");
		// Runs on every resume, not only the first, so coming back to this page brings the
		// keyboard up again.
		UiHelper.showKeyboardDelayed(getActivity(), phoneEdit);
	}
}
