/*
 * Password login screen with two modes chosen by usePhoneLogin. Phone mode strips spaces and
 * checks that the account is a mobile number before calling AccountService.login; name mode calls
 * loginByName directly. Views are wired to listener objects that receive this fragment, and the
 * static helpers give those objects access to private state and methods. LoginEventHandler is
 * registered with EventCenter in addEvents. On resume, an account that is already logged in opens
 * the channel entry and finishes the activity. In the official product, a third-party login panel
 * is hosted as a child fragment.
 */
package com.rennonix.ga.client.user.signin;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.user.signup.ThirdPartyLoginPanelFragment;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;

import unnamed.AccountService;
import unnamed.LoginAccountClearListener;
import unnamed.LoginAccountClickListener;
import unnamed.LoginDialogDismissClick;
import unnamed.LoginEditorActionListener;
import unnamed.LoginEventHandler;
import unnamed.LoginHelpClick;
import unnamed.LoginHelpClickListener;
import unnamed.LoginInputWatcher;
import unnamed.LoginModeSwitchClick;
import unnamed.LoginPasswordVisibilityListener;
import unnamed.LoginPhoneClearListener;
import unnamed.LoginPhoneClickListener;
import unnamed.LoginPhoneFocusListener;
import unnamed.LoginSwitchClick;
import unnamed.LoginTextWatcher;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.ProductUtil;
import unnamed.TbPayManager;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;
import unnamed.UiHelper;
import unnamed.UrlConfig;

public class LoginFragment extends BaseFragment {

	public TipDialog titleBar;
	public Button loginButton;
	public Button registerButton;
	boolean hasBack;
	public ThirdPartyLoginPanelFragment thirdPartyPanel;
	public View backView;
	public ImageView clearIcon;
	public EditText accountEdit;
	public EditText passwordEdit;
	public ImageView clearPasswordIcon;
	public ImageView visibilityToggle;
	TextView forgotPwdText;
	public ImageView phoneIcon;
	CheckBox showPasswordCheck;
	public View backButton;
	/**
	 * Private; listener objects reach it through setCheckingDialog and getCheckingDialog, and
	 * onDestroy clears its callback.
	 */
	private IdentifyCodeCheckingDialog checkingDialog = null;
	ILoginEvent loginEventListener = new LoginEventHandler(this);
	View.OnFocusChangeListener focusListener = new LoginPhoneFocusListener(this);
	boolean loginInProgress = false;
	public PhoneNumberFormatWatcher textWatcher = new PhoneNumberFormatWatcher();
	/**
	 * Starts in phone mode; doLogin reads this flag on every attempt.
	 */
	public boolean usePhoneLogin = true;

	/**
	 * Returns the dialog it stores, so a caller can assign and use it in one expression.
	 */
	public static IdentifyCodeCheckingDialog setCheckingDialog(LoginFragment fragment, IdentifyCodeCheckingDialog identifyCodeCheckingDialog) {
		fragment.checkingDialog = identifyCodeCheckingDialog;
		return identifyCodeCheckingDialog;
	}

	public static void triggerAutoLogin(LoginFragment fragment) {
		fragment.autoLogin();
	}

	public static IdentifyCodeCheckingDialog getCheckingDialog(LoginFragment fragment) {
		return fragment.checkingDialog;
	}

	/**
	 * Exposes the base class's isPaused to code outside this class.
	 */
	public static boolean isPausedState(LoginFragment fragment) {
		return fragment.isPaused();
	}

	public static void triggerLogin(LoginFragment fragment) {
		fragment.doLogin();
	}

	/**
	 * Replaces the content and records a back-stack entry, so back returns to the previous screen.
	 * The flag travels as the "hasback" argument, which onCreate reads.
	 */
	public static void showWithBack(FragmentManager fragmentManager, boolean hasBack) {
		LoginFragment fragment = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("hasback", hasBack);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(android.R.id.content, fragment);
		transaction.addToBackStack("");
		transaction.commit();
	}

	/**
	 * Adds with no back-stack entry and no arguments, so hasBack stays false and LoginActivity's
	 * back handling sees an empty stack.
	 */
	public static void show(FragmentManager fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(android.R.id.content, new LoginFragment());
		transaction.commit();
	}

	/**
	 * Queries the balance from UrlConfig's balance URL with a null second argument; nothing else
	 * happens here.
	 */
	private void autoLogin() {
		TbPayManager.queryTbBalance(UrlConfig.getBalanceUrl(), null);
	}

	@Override
	protected void addEvents() {
		super.addEvents();
		EventCenter.addHandlerWithSource(this, this.loginEventListener);
	}

	@Override
	protected boolean willRemoveEventSourceOnPause() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment was created by showWithBack; otherwise hasBack
		// keeps its default of false.
		if (getArguments() != null) {
			this.hasBack = getArguments().getBoolean("hasback", false);
		}
	}

	@Override
	public void onDestroy() {
		// Detaches the checking dialog's callback before the fragment is destroyed; the null check
		// covers a dialog that was never set.
		if (this.checkingDialog != null) {
			this.checkingDialog.clearCallback();
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the loading message that loginByPhone and loginByName show, so it does not
		// outlive this view.
		UiHelper.dismissLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_user_login_new, container, false);

		showPasswordCheck = (CheckBox) view.findViewById(R.id.check_box_show_password);
		showPasswordCheck.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
		phoneIcon = (ImageView) view.findViewById(R.id.text_phone);
		clearIcon = (ImageView) view.findViewById(R.id.text_password);
		accountEdit = (EditText) view.findViewById(R.id.user_login_phone);
		loginButton = (Button) view.findViewById(R.id.user_login);
		clearPasswordIcon = (ImageView) view.findViewById(R.id.user_login_phone_empty);
		passwordEdit = (EditText) view.findViewById(R.id.user_login_password);
		forgotPwdText = (TextView) view.findViewById(R.id.user_forget_pwd);
		visibilityToggle = (ImageView) view.findViewById(R.id.user_login_password_empty);
		visibilityToggle.setOnClickListener(new LoginPhoneClearListener(this));
		backButton = view.findViewById(R.id.user_password_panel);
		backButton.setOnClickListener(new LoginPhoneClickListener(this));

		passwordEdit.addTextChangedListener(new LoginTextWatcher(this));
		forgotPwdText.setOnClickListener(new LoginHelpClickListener(this));

		backView = view.findViewById(R.id.user_phone_panel);
		backView.setOnClickListener(new LoginAccountClickListener(this));
		accountEdit.setOnFocusChangeListener(focusListener);
		clearPasswordIcon.setOnClickListener(new LoginAccountClearListener(this));
		// The format watcher's listener is set before the watcher is added to the account field,
		// so the first change already reaches it.
		textWatcher.setListener(new LoginInputWatcher(this));
		accountEdit.addTextChangedListener(textWatcher);
		passwordEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
		loginButton.setOnClickListener(new LoginSwitchClick(this));
		view.findViewById(R.id.user_signup).setOnClickListener(new LoginHelpClick(this));

		// The third-party panel is added only in the official product, so thirdPartyPanel is null
		// otherwise. A recreated fragment takes the panel restored into its container.
		if (ProductUtil.isOfficialProduct()) {
			thirdPartyPanel = (ThirdPartyLoginPanelFragment) getChildFragmentManager().findFragmentById(R.id.fgm_login_thirdparty_panel);
			if (thirdPartyPanel == null) {
				thirdPartyPanel = new ThirdPartyLoginPanelFragment();
				getChildFragmentManager().beginTransaction()
										.add(R.id.fgm_login_thirdparty_panel, thirdPartyPanel).commit();
			}
		}
		registerButton = (Button) view.findViewById(R.id.btn_change_login_account);
		registerButton.setOnClickListener(new LoginModeSwitchClick(this));
		// Called last, after every view exists, because it depends on the host activity's title
		// bar.
		setupTitleBar();
		return view;
	}

	/**
	 * Takes the title bar from a TitleBarProvider host, clears its left container and button
	 * listener, and sets the phone-login title. This overwrites what an earlier fragment left on
	 * the bar.
	 */
	private void setupTitleBar() {
		if (getActivity() instanceof TitleBarProvider) {
			this.titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
		}
		this.titleBar.clearContainer(R.id.bar_left_container);
		this.titleBar.setButtonClickListener(null);
		this.titleBar.setTitleRes(R.string.login_phone_title);
	}

	private void doLogin() {
		// Spaces are removed, so "138 0013 8000" becomes "13800138000" before validation. The
		// password is passed exactly as typed, even when empty.
		String account = this.accountEdit.getText().toString().replace(" ", "");
		String password = this.passwordEdit.getText().toString();
		// Only phone mode validates the account; name mode sends any text, including an empty one.
		if (this.usePhoneLogin) {
			if (!StringUtils.isMobilePhone(account)) {
				showPhoneError(getString(R.string.phone_number_invalid), this.accountEdit);
			} else {
				loginByPhone(account, password);
			}
		} else {
			loginByName(account, password);
		}
	}

	private void showPhoneError(String message, EditText editText) {
		// The dialog is modal: touches outside don't dismiss it. The OK button's listener receives
		// both the dialog and the field holding the bad input.
		AlertDialogFragment dialog = AlertDialogFragment.createWithTitleAndContent(getString(R.string.dialog_title_kind_tips), message);
		dialog.setCancelableOnTouchOutside(false);
		dialog.setPositiveOverride(getString(R.string.dialog_button_ok));
		dialog.setPositiveClickListener(new LoginDialogDismissClick(this, dialog, editText));
		dialog.show(getFragmentManager(), "");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pans the window instead of resizing it when the keyboard appears, and keeps the keyboard
		// hidden when the screen first shows.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Covers a login that completed while this fragment was paused, leaving nothing for this
		// screen to do.
		if (ManagerProxy.getManager(AccountService.class).isLogin()) {
			NavigationUtil.openChannelEntry(getActivity());
			finishActivity();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the account field to hide the keyboard; this works whichever field has focus.
		UiHelper.hideKeyboard(getActivity(), this.accountEdit);
	}

	public void loginByPhone(String phone, String password) {
		((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.accountEdit.getWindowToken(), 0);
		// The account field's window token identifies the same window as the password field's, so
		// the keyboard is hidden even when the password field has focus. "input_method" is the
		// platform's input-method service name.
		UiHelper.showLoadingMessage(getActivity(), getString(R.string.login_loading));
		// Nothing is returned here, and the loading message stays until it is dismissed elsewhere,
		// for example in onDestroyView.
		ManagerProxy.getManager(AccountService.class).login(phone, password, UiHelper.dismissDelayMillis);
	}

	public void loginByName(String account, String password) {
		((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.accountEdit.getWindowToken(), 0);
		// Same keyboard and loading steps as loginByPhone, but the account is sent as a name
		// without phone validation.
		UiHelper.showLoadingMessage(getActivity(), getString(R.string.login_loading));
		ManagerProxy.getManager(AccountService.class).loginByName(account, password, UiHelper.dismissDelayMillis);
	}
}
