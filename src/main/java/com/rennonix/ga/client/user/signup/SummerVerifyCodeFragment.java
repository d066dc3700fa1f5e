/*
 * Phone sign-up screen with phone and SMS-code fields, clear buttons, an agreement checkbox, a
 * help icon, an avatar and, in official builds, a third-party panel. show() adds the fragment into
 * a given container with a "hasback" flag that decides whether the title bar gets a back listener.
 * The listener objects built with this fragment call back through refreshButtons and
 * isFragmentPaused. refreshFieldState keeps the next button enabled only while both fields have
 * text, and addEvents registers a login-event handler with this fragment as source.
 */
package com.rennonix.ga.client.user.signup;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.user.ILoginEvent;

import unnamed.UiHelper;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;
import unnamed.SignUpNavigator;
import unnamed.InputFocusListener;
import unnamed.ClearInputClickListener;
import unnamed.CopyClickListener;
import unnamed.InputTextWatcher3;
import unnamed.SubmitClickListener3;
import unnamed.PhoneTextChangeListener;
import unnamed.CheckboxChangeListener;
import unnamed.BackClickListener5;
import unnamed.LoginEventListener;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.ProductUtil;

public class SummerVerifyCodeFragment extends BaseFragment {

    boolean hasBack;
    TipDialog titleBar;

    public View phoneContainer;
    public View codeContainer;
    public EditText phoneEdit;
    public EditText codeEdit;
    public ImageView clearPhoneButton;
    public ImageView clearCodeButton;

    public ImageView avatarView;
    Button nextButton;
    CheckBox agreeCheck;

    public SignUpNavigator loginHelper;
    public ThirdPartyLoginPanelFragment thirdPartyPanel;

    /**
     * Created in onCreateView and attached to phoneEdit; its change listener gets this fragment.
     */
    PhoneNumberFormatWatcher clearButtonWatcher;
    public ImageView helpView;
    View.OnFocusChangeListener focusListener = new InputFocusListener(this);
    View.OnClickListener clickListener = new ClearInputClickListener(this);
    View.OnClickListener containerClickListener = new CopyClickListener(this);
    TextWatcher codeWatcher = new InputTextWatcher3(this);

    /**
     * Attached to nextButton in onCreateView, not to the title bar.
     */
    View.OnClickListener backClickListener = new SubmitClickListener3(this);

    public static void refreshButtons(SummerVerifyCodeFragment fragment) {
        fragment.refreshFieldState();
    }

    public static boolean isFragmentPaused(SummerVerifyCodeFragment fragment) {
        return fragment.isPaused();
    }

    /**
     * openType is the container view id. The fragment is added, not replaced, and not put on the
     * back stack, so anything already in the container stays beneath it and back does not pop it
     * through the back stack.
     */
    public static void show(FragmentManager fm, boolean canback, int openType) {

        SummerVerifyCodeFragment fragment = new SummerVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasback", canback);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(openType, fragment, SummerVerifyCodeFragment.class.getSimpleName());
        transaction.commit();
    }

    public static void showInContent(FragmentManager fm, boolean canback) {
        show(fm, canback, android.R.id.content);
    }

    public void setFocusBackground(View currentView, boolean set) {
        if (set) {
            currentView.setBackgroundResource(R.drawable.register_edit_bg_light);
        } else {
            currentView.setBackgroundResource(R.drawable.register_edit_bg);
        }
    }

    /**
     * Example: phone "1" focused and code empty: next is disabled, the phone clear button is
     * visible and the code clear button is invisible. Both fields need text to enable next.
     */
    private void refreshFieldState() {
        int phoneLength = phoneEdit.length();
        int codeLength = codeEdit.length();
        if (phoneLength > 0 && codeLength > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        if (phoneLength > 0 && phoneEdit.isFocused()) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.INVISIBLE);
        }
        if (codeLength > 0 && codeEdit.isFocused()) {
            clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            clearCodeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as show() does; a missing flag counts as true.
        hasBack = getArguments().getBoolean("hasback", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.summer_verify_code_fragment, container, false);
        TextView agreementView = (TextView) parent.findViewById(R.id.login_for_membership_agreement_textview);
        SignUpNavigator.setAgreementText(getActivity(), agreementView);

        nextButton = (Button) parent.findViewById(R.id.confirm_btn);
        nextButton.setOnClickListener(backClickListener);

        agreeCheck = (CheckBox) parent.findViewById(R.id.agree_check);
        phoneContainer = parent.findViewById(R.id.regphone_phone_area);
        codeContainer = parent.findViewById(R.id.regphone_sms_area);
        avatarView = (ImageView) parent.findViewById(R.id.regphone_avatar);

        helpView = (ImageView) parent.findViewById(R.id.regphone_agent_help);

        phoneEdit = (EditText) parent.findViewById(R.id.regphone_phone);
        codeEdit = (EditText) parent.findViewById(R.id.regphone_verify_code);
        clearPhoneButton = (ImageView) parent.findViewById(R.id.regphone_clear_phone_button);
        clearCodeButton = (ImageView) parent.findViewById(R.id.regphone_clear_sms_button);

        clearPhoneButton.setOnClickListener(clickListener);
        clearCodeButton.setOnClickListener(clickListener);

        clearButtonWatcher = new PhoneNumberFormatWatcher();
        clearButtonWatcher.setListener(new PhoneTextChangeListener(this));

        phoneEdit.setOnFocusChangeListener(focusListener);
        codeEdit.setOnFocusChangeListener(focusListener);

        phoneEdit.addTextChangedListener(clearButtonWatcher);
        codeEdit.addTextChangedListener(codeWatcher);

        phoneContainer.setOnClickListener(containerClickListener);
        codeContainer.setOnClickListener(containerClickListener);

        agreeCheck.setOnCheckedChangeListener(new CheckboxChangeListener(this));
        loginHelper = new SignUpNavigator(getActivity());

        // The third-party panel exists only in official builds. thirdPartyPanel stays null
        // otherwise. A recreated fragment takes the panel restored into its container.
        if (ProductUtil.isOfficialProduct()) {
            thirdPartyPanel = (ThirdPartyLoginPanelFragment) getChildFragmentManager().findFragmentById(R.id.third_party_bar_container);
            if (thirdPartyPanel == null) {
                thirdPartyPanel = new ThirdPartyLoginPanelFragment();

                getChildFragmentManager().beginTransaction().add(R.id.third_party_bar_container, thirdPartyPanel).commit();
            }
        }

        setupTitleBar();
        return parent;
    }

    private void setupTitleBar() {
        // Without a TitleBarProvider activity the title bar is not set up and titleBar stays null.
        if (!(getActivity() instanceof TitleBarProvider)) {
            return;
        }
        titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        titleBar.setVisible(R.id.titlebar_divider_line, false);
        if (hasBack) {
            titleBar.setButtonClickListener(new BackClickListener5(this));
        } else {
            titleBar.hideTip();
        }
        titleBar.setTitleRes(R.string.phone_registered);
    }

    ILoginEvent loginEventHandler = new LoginEventListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, loginEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pan keeps the focused field on screen without resizing, and the keyboard is hidden when
        // the screen is entered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard for this fragment's view when leaving, so it does not stay over the
        // next screen.
        UiHelper.hideKeyboard(getActivity(), getView());
    }
}
