/*
 * Verification-code screen of the phone-binding flow that also takes a password in two fields:
 * codeEdit holds password_et and passwordEdit holds password_second_et. It shows the number from
 * the "phone" argument and a code field with a countdown run by a VerifyCodeController. Each
 * password field has its own clear watcher and clear button. Verify-code events go to
 * PasswordUnSetVerifyCodeEvent through EventCenter, and PasswordUnSetSubmitClick handles the next
 * button. Each resume sets the title and the window's soft-input mode.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

import unnamed.ConfirmDialog2;
import unnamed.PasswordUnSetClickListener;
import unnamed.PasswordUnSetFirstClearClick;
import unnamed.PasswordUnSetFirstClearWatcher;
import unnamed.PasswordUnSetFocusListener;
import unnamed.PasswordUnSetSecondClearClick;
import unnamed.PasswordUnSetSecondClearWatcher;
import unnamed.PasswordUnSetSubmitClick;
import unnamed.PasswordUnSetTextWatcher;
import unnamed.PasswordUnSetVerifyCodeEvent;
import unnamed.UiHelper;
import unnamed.VerifyCodeController;

public class PasswordUnSetVerifyCodeFragment extends BaseFragment {

	public View submitView;
	TextView tipText;
	public ImageView clearIcon;
	public ScrollView scrollView;
	public  ImageView passwordToggleIcon;
	TextView phoneText;
	public String phoneNumber;
	TextView countdownText;
	public View nextButton;
	public EditText verifyCodeEdit;
	public EditText codeEdit;
	public EditText passwordEdit;
	public View clearCodeView;
	public CheckBox showPasswordCheck;
	public View clearButton;
	public View clearCodeButton;
	public View clearPasswordButton;
	public VerifyCodeController countdownTimer;
	ConfirmDialog2 pageTracker;
	/**
	 * Shared instances: the click listener serves the verify panel, and the focus listener serves
	 * all three edit fields, which are the code field and both password fields.
	 */
	View.OnClickListener submitClickListener = new PasswordUnSetClickListener(this);
	View.OnFocusChangeListener focusListener = new PasswordUnSetFocusListener(this);
	TextWatcher textWatcher = new PasswordUnSetTextWatcher(this);
	IVerifyCodeEvent verifyCodeListener = new PasswordUnSetVerifyCodeEvent(this);

	/**
	 * Wires the two password fields, not the code field. Each field gets the shared focus listener
	 * plus its own clear watcher and clear-click listener, so the two clear buttons act
	 * independently.
	 */
	private void bindCodeViews(View view) {
		clearButton = view.findViewById(R.id.v_password_panel);
		clearCodeView = view.findViewById(R.id.v_password_item_divider);
		clearIcon = (ImageView) view.findViewById(R.id.icon_password);
		passwordToggleIcon = (ImageView) view.findViewById(R.id.icon_password_second);
		codeEdit = (EditText) view.findViewById(R.id.password_et);
		passwordEdit = (EditText) view.findViewById(R.id.password_second_et);
		clearCodeButton = view.findViewById(R.id.empty_password_iv);
		clearPasswordButton = view.findViewById(R.id.empty_password_second_iv);
		codeEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		codeEdit.addTextChangedListener(new PasswordUnSetFirstClearWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordUnSetSecondClearWatcher(this));
		clearCodeButton.setOnClickListener(new PasswordUnSetFirstClearClick(this));
		clearPasswordButton.setOnClickListener(new PasswordUnSetSecondClearClick(this));
	}

	/**
	 * Wires the code block: the code field's watcher and focus listener, and the verify panel's
	 * click listener. It also creates the countdown controller that onActivityCreated later
	 * starts. showPasswordCheck here is the tv_verify_code checkbox.
	 */
	private void bindPasswordViews(View view) {
		submitView = view.findViewById(R.id.user_verify_panel);
		countdownText = (TextView) view.findViewById(R.id.user_verify_code_timer);
		verifyCodeEdit = (EditText) view.findViewById(R.id.user_verify_code);
		showPasswordCheck = (CheckBox) view.findViewById(R.id.tv_verify_code);
		verifyCodeEdit.addTextChangedListener(textWatcher);
		submitView.setOnClickListener(submitClickListener);
		verifyCodeEdit.setOnFocusChangeListener(focusListener);
		countdownTimer = new VerifyCodeController(this, countdownText);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_bind_phone_verify_unset_password, container, false);
		scrollView = (ScrollView) view.findViewById(R.id.v_verify_scroll_view);
		// Both helpers run before onCreateView returns, so countdownTimer, built in
		// bindPasswordViews, already exists when onActivityCreated calls startCountDown.
		bindPasswordViews(view);
		bindCodeViews(view);
		nextButton = view.findViewById(R.id.user_verify_next);
		tipText = (TextView) view.findViewById(R.id.tv_verify_tips);
		tipText.setText(Html.fromHtml(getString(R.string.binding_phone_verify_tip)));
		phoneText = (TextView) view.findViewById(R.id.user_bind_phone);
		phoneNumber = getArguments().getString("phone");
		phoneText.setText(phoneNumber);
		nextButton.setOnClickListener(new PasswordUnSetSubmitClick(this));
		pageTracker = new ConfirmDialog2(getActivity());
		pageTracker.toggleContent(true);
		return view;
	}

	@Override
	protected void addEvents() {
		super.addEvents();
		EventCenter.addHandlerWithSource(this, verifyCodeListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs on each activity creation, so a recreated fragment gets a new controller and a
		// fresh countdown.
		countdownTimer.startCountDown();
	}

	@Override
	protected boolean willRemoveEventSourceOnPause() {
		// Answers true to the base class; it pairs with addEvents, which registers the handler
		// under this fragment as source.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		pageTracker.setTitle("填写验证码");
		// 16: resize the window for the soft keyboard
		UiHelper.setSoftInputMode2(getActivity(), 16);
	}

	public void resetCountdown() {
		// Ignores calls while the fragment is detached from an activity.
		if(isAdded()) {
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
