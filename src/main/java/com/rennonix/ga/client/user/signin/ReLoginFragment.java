/*
 * Re-login screen for the account that last signed in. onCreate loads that account's info from
 * AccountService, and onCreateView builds the form, using the account's sex field to choose
 * between a password form and a one-tap third-party button. Separate ReLogin* listener objects,
 * each given this fragment, handle the interaction, so many fields are public and several private
 * members have static wrappers. loginEventListener is registered with EventCenter in addEvents. On
 * each resume, if AccountService already reports a login, the screen leaves for the channel entry.
 */
package com.rennonix.ga.client.user.signin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;

import unnamed.AccountService;
import unnamed.ContactInfo2;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.TbPayManager;
import unnamed.ThirdPartyLoginController;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;
import unnamed.UiHelper;
import unnamed.UrlConfig;
import unnamed.ReLoginCallback;
import unnamed.ReLoginPasswordFocusListener;
import unnamed.ReLoginTextWatcher;
import unnamed.ReLoginPasswordVisibilityListener;
import unnamed.ReLoginRegisterClickListener;
import unnamed.ReLoginScrollToEndRunnable;
import unnamed.ReLoginScroller;
import unnamed.ReLoginAccountClearListener;
import unnamed.ReLoginHideKeyboardListener;
import unnamed.ReLoginHelpClickListener;
import unnamed.ReLoginAgreementClickListener;
import unnamed.ReLoginEditorActionListener;
import unnamed.ReLoginSubmitClickListener;
import unnamed.ReLoginTouchListener;
import unnamed.ReLoginKeyboardDismissListener;

public class ReLoginFragment extends BaseFragment {
     /**
      * Last login info from AccountService. onCreateView and onResume dereference it without
      * checks, so it must not be null.
      */
     public ContactInfo2 loginInfo;
     public ScrollView scrollView;
     public View bottomView;
     public ImageView iconView;
     public ImageView backButton;
     ImageView smallIconView;
     public Button submitButton;
     public EditText inputEdit;
     TextView titleText;
     CheckBox checkBox;
     TextView tipText;
     Button verifyButton;
     /**
      * Created only when sex is 1 or 2, and stays null for password login.
      */
     public ThirdPartyLoginController loginHelper;

	ILoginEvent loginEventListener = new ReLoginCallback(this);

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Registers loginEventListener with this fragment as its source, after the base class has
        // added its own events.
        EventCenter.addHandlerWithSource(this, loginEventListener);
    }

    /**
     * Adds the fragment over android.R.id.content without a back-stack entry, so Back does not
     * remove it by popping.
     */
    public static void show(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        ReLoginFragment fragment = new ReLoginFragment();
        transaction.add(android.R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginInfo = ManagerProxy.getManager(AccountService.class).getLastLoginInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout parameters but not attached; the fragment
        // manager attaches the view.
        View view = inflater.inflate(R.layout.activity_user_relogin_new, container, false);

        smallIconView = (ImageView) view.findViewById(R.id.user_face);
        titleText = (TextView) view.findViewById(R.id.user_login_name);
        inputEdit = (EditText) view.findViewById(R.id.user_login_password);
        submitButton = (Button) view.findViewById(R.id.relogin_user_login);
        verifyButton = (Button) view.findViewById(R.id.user_signup);
        tipText = (TextView) view.findViewById(R.id.user_forget_pwd);
        checkBox = (CheckBox) view.findViewById(R.id.check_box_show_password);
        backButton = (ImageView) view.findViewById(R.id.user_login_password_empty);
        iconView = (ImageView) view.findViewById(R.id.icon_password);

        scrollView = (ScrollView) view.findViewById(R.id.sv_relogin);

        titleText.setText(loginInfo.displayName);
        backButton.setOnClickListener(new ReLoginAccountClearListener(this));
        view.findViewById(R.id.user_password_panel).setOnClickListener(new ReLoginHideKeyboardListener(this));

        backButton.setVisibility(View.INVISIBLE);
        tipText.setOnClickListener(new ReLoginHelpClickListener(this));
        verifyButton.setOnClickListener(new ReLoginAgreementClickListener(this));
        inputEdit.setOnEditorActionListener(new ReLoginEditorActionListener(this));
        submitButton.setOnClickListener(new ReLoginSubmitClickListener(this));
        view.findViewById(R.id.user_panel).setOnTouchListener(new ReLoginTouchListener(this));
        bottomView = view.findViewById(R.id.rl_input_password);
        bottomView.setOnClickListener(new ReLoginKeyboardDismissListener(this));
        inputEdit.setOnFocusChangeListener(new ReLoginPasswordFocusListener(this));

        // Sex values 1 and 2 share one path and differ only in the button text (relogin_with_qq or
        // relogin_with_wechat). The password row and field are hidden and submit is enabled at
        // once, since no typing is needed. Any other value keeps the password field and watches
        // its text instead.
        if (loginInfo.sex == 1) {
            loginHelper = new ThirdPartyLoginController(getActivity());
            bottomView.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            submitButton.setText(R.string.relogin_with_qq);
        } else if (loginInfo.sex == 2) {
            loginHelper = new ThirdPartyLoginController(getActivity());
            bottomView.setVisibility(View.GONE);
            inputEdit.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            submitButton.setText(R.string.relogin_with_wechat);
        } else {
            inputEdit.addTextChangedListener(new ReLoginTextWatcher(this));
        }
        // The show-password toggle is wired in every branch, even when the password field is
        // hidden.
        checkBox.setOnCheckedChangeListener(new ReLoginPasswordVisibilityListener(this));

        initTitleBar();

        return view;
    }

    TipDialog titleBar;

    /**
     * Borrows the title bar from the host activity. The host must implement TitleBarProvider and
     * have created its bar before this view is built, otherwise titleBar is null below. The left
     * container is cleared and the default button listener removed before the register text button
     * is added.
     */
    private void initTitleBar() {
        if (getActivity() instanceof TitleBarProvider) {
            titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        }
        titleBar.clearContainer(R.id.bar_left_container);
        titleBar.setTitle(getString(R.string.app_name));
        titleBar.setButtonClickListener(null);
        titleBar.isSpecialActivity();
        titleBar.addTextButtonRes(R.string.relogin_register, new ReLoginRegisterClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posting queues the runnable on the UI thread instead of running it now, while the view
        // hierarchy is still being set up.
        scrollView.post(new ReLoginScrollToEndRunnable(this));
        new ReLoginScroller(this, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the keyboard hidden and lets the window resize around it while this screen is
        // showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // loginHelper exists only for third-party accounts, hence the null check. Its loading
        // indicator is dismissed whenever the screen resumes.
        if (loginHelper != null) {
            loginHelper.dismissLoading();
        }

        // If a login has already succeeded, the screen opens the channel entry and finishes
        // instead of asking again.
        if (ManagerProxy.getManager(AccountService.class).isLogin()) {
            Log.i(tag, "not need to login");
            NavigationUtil.openChannelEntry(getActivity());
            finishActivity();
        }

        // The avatar is reloaded on every resume from the stored account.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), loginInfo.account, smallIconView);
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the global loading indicator, the one loginWithAccount shows, so it does not
        // outlive the view.
        UiHelper.dismissLoading();
    }

    @Override
    public void onDestroy() {
        // Detaches the dialog's callback so it cannot reach this fragment after destruction.
        if (identifyDialog != null) {
            identifyDialog.clearCallback();
        }
        super.onDestroy();
    }

    public boolean loginInProgress = false;

    /**
     * Starts the login and returns at once without waiting for a result. The loading indicator
     * stays up until something dismisses it, and onDestroyView does so at the latest.
     */
    public void loginWithAccount(String account, String passwd) {
        UiHelper.showLoadingRes((Context) getActivity(), R.string.login_in_progress);
        ManagerProxy.getManager(AccountService.class).loginByName(account, passwd,
                UiHelper.dismissDelayMillis);
    }

    /**
     * Only issues TbPayManager.queryTbBalance against the balance URL, with null as the second
     * argument.
     */
    private void doLogout() {
        TbPayManager.queryTbBalance(UrlConfig.getBalanceUrl(), null);
    }

    /**
     * Static wrapper that lets code outside the class reach the private doLogout. The dialog,
     * formatting and tag helpers below follow the same pattern.
     */
    public static void logout(ReLoginFragment reLoginFragment) {
        reLoginFragment.doLogout();
    }

    private IdentifyCodeCheckingDialog identifyDialog;
    public static IdentifyCodeCheckingDialog setIdentifyDialog(ReLoginFragment reLoginFragment,
                                                               IdentifyCodeCheckingDialog identifyDialog) {
        // The assignment is the return expression, so the stored dialog is also what the method
        // returns.
        return reLoginFragment.identifyDialog = identifyDialog;
    }

    /**
     * Works on loginInfo.remark and adds a space after indexes 2 and 6. A remark 1234567890 gives
     * "123 4567 890", and a three-character remark gives those three characters plus one trailing
     * space.
     */
    private String formatVerifyCode(String vcode) {
        String newVcode = "";
        char[] vcodeChars = loginInfo.remark.toCharArray();
        for (int i = 0; i < vcodeChars.length; i++) {
            newVcode += vcodeChars[i];
            if (i == 2 || i == 6) {
                newVcode += " ";
            }
        }
        return newVcode;
    }

    public static IdentifyCodeCheckingDialog getIdentifyDialog(ReLoginFragment reLoginFragment) {
        return reLoginFragment.identifyDialog;
    }

    /**
     * Builds, but does not show, a cancelable dialog titled with the login-failure string; the
     * caller must show it.
     */
    private AlertDialogFragment createAlertDialog(String message) {
        return AlertDialogFragment.createWithTitleAndContentCancelable(getString(R.string.login_failed_title), message);
    }

    public static AlertDialogFragment showAlertDialog(ReLoginFragment reLoginFragment,
                                                      String message) {
        return reLoginFragment.createAlertDialog(message);
    }

    public static String formatVerifyCode(ReLoginFragment reLoginFragment, String vcode) {
        return reLoginFragment.formatVerifyCode(vcode);
    }

    /**
     * Exposes the tag field inherited from the base fragment.
     */
    public static String getFragmentTag(ReLoginFragment reLoginFragment) {
        return reLoginFragment.tag;
    }
}
