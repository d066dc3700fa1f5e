/*
 * Verification-code screen of the phone-binding flow. It shows the number from the "phone"
 * argument, a code field, a password field with show and clear controls, and a next button handled
 * by BindPhoneSubmitListener. A VerifyCodeController drives the countdown text and starts once the
 * activity is created. Verify-code events reach VerifyCodeEventListener2 through EventCenter,
 * registered in addEvents with this fragment as source. The listener objects all take this
 * fragment, and its view fields and two helper methods are public to them.
 */
package com.rennonix.ga.client.user.setting.bindingphone;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

import unnamed.BindPhoneSubmitListener;
import unnamed.ClearPasswordListener;
import unnamed.ConfirmDialog2;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordVisibilityCheckListener;
import unnamed.PasswordVisibilityClickListener;
import unnamed.VerifyCodeController;
import unnamed.VerifyCodeEventListener2;

public class PasswordSetVerifyCodeFragment extends BaseFragment {

	public View submitView;
	TextView tipText;
	TextView phoneText;
	public String phoneNumber;
	TextView countdownText;
	public View nextButton;
	public EditText verifyCodeEdit;
	public CheckBox agreementCheck;

	public View clearButton;
	public EditText passwordEdit;
	public View visibilityToggle;
	public ImageView clearIcon;
	public CheckBox showPasswordCheck;
	public VerifyCodeController countdownTimer;
	ConfirmDialog2 pageTracker;
	/**
	 * One click listener instance serves both the password panel and the verify panel. One focus
	 * listener serves both the password and code fields, so each instance must handle either view.
	 */
	View.OnClickListener clearClickListener = new PasswordVisibilityClickListener(this);
	View.OnFocusChangeListener focusListener = new PasswordFocusListener(this);
	TextWatcher textWatcher = new PasswordTextWatcher(this);
	IVerifyCodeEvent verifyCodeListener = new VerifyCodeEventListener2(this);

	/**
	 * Finds the password block's views and attaches the shared click and focus listeners, plus its
	 * own check and clear listeners. It is called first in onCreateView, so these fields are set
	 * before the rest of the layout is wired.
	 */
	private void bindViews(View view) {
		clearButton = view.findViewById(R.id.rl_user_pwd_panel);
		passwordEdit = (EditText) view.findViewById(R.id.user_login_password);
		visibilityToggle = view.findViewById(R.id.user_login_password_empty);
		clearIcon = (ImageView) view.findViewById(R.id.text_password);
		showPasswordCheck = (CheckBox) view.findViewById(R.id.check_box_show_password);
		clearButton.setOnClickListener(clearClickListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityCheckListener(this));
		visibilityToggle.setOnClickListener(new ClearPasswordListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_bind_phone_verify_reseted_password, container, false);
		bindViews(view);
		submitView = view.findViewById(R.id.user_verify_panel);
		countdownText = (TextView) view.findViewById(R.id.user_verify_code_timer);
		nextButton = view.findViewById(R.id.user_verify_next);
		verifyCodeEdit = (EditText) view.findViewById(R.id.user_verify_code);
		agreementCheck = (CheckBox) view.findViewById(R.id.tv_verify_code);
		tipText = (TextView) view.findViewById(R.id.tv_verify_tips);
		// The tip resource is parsed as HTML, so markup in it is rendered rather than shown as
		// literal tags.
		tipText.setText(Html.fromHtml(getString(R.string.binding_phone_verify_tip)));
		phoneText = (TextView) view.findViewById(R.id.user_bind_phone);
		phoneNumber = getArguments().getString("phone");
		phoneText.setText(phoneNumber);

		verifyCodeEdit.addTextChangedListener(textWatcher);
		// Created here, before onActivityCreated runs, because that is where startCountDown is
		// called on it.
		countdownTimer = new VerifyCodeController(this, countdownText);
		nextButton.setOnClickListener(new BindPhoneSubmitListener(this));
		submitView.setOnClickListener(clearClickListener);
		verifyCodeEdit.setOnFocusChangeListener(focusListener);
		pageTracker = new ConfirmDialog2(getActivity());
		pageTracker.toggleContent(true);
		return view;
	}

	@Override
	protected void addEvents() {
		super.addEvents();
		// Registered with this fragment as the event source; this pairs with
		// willRemoveEventSourceOnPause below.
		EventCenter.addHandlerWithSource(this, verifyCodeListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs on every activity creation, including after recreation, and each time it starts a
		// freshly built controller from onCreateView.
		countdownTimer.startCountDown();
	}

	@Override
	protected boolean willRemoveEventSourceOnPause() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.setTitle("填写验证码");
	}

	public void resetCountdown() {
		// Does nothing while the fragment is detached, so calls that arrive after detaching are
		// ignored.
		if (isAdded()) {
			countdownTimer.showExitConfirm();
		}
	}

	/**
	 * Swaps the given view's underline drawable between focused and normal, based on the focus
	 * state the caller passes.
	 */
	public void setFocusBackground(View view, boolean isFocus) {
		if (isFocus) {
			view.setBackgroundResource(R.drawable.input_underline_focused);
		} else {
			view.setBackgroundResource(R.drawable.input_underline_normal);
		}
	}
}
