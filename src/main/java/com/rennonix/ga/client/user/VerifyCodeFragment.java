/*
 * Shows the SMS verification-code step for signup or password reset. The static factories pack the
 * phone and other details into arguments. onViewCreated unpacks them, binds the views, registers
 * an SMS receiver that can fill in the code, and starts the countdown controller. Submission,
 * resend and event results go to the listener and callback classes built with this fragment.
 * Errors arrive through showErrorFor and show a dialog whose text comes from a fixed list of
 * codes.
 */
package com.rennonix.ga.client.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.user.signup.SMSReceiver;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

import unnamed.AutoFillCodeCallback;
import unnamed.ErrorCodes;
import unnamed.HideKeyboardClickListener;
import unnamed.InputFocusChangeListener;
import unnamed.RetryVerifyClickListener;
import unnamed.ResultCallback;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;
import unnamed.UiHelper;
import unnamed.VerifyCodeController;
import unnamed.VerifyCodeEventListener;
import unnamed.VerifyCodeInputWatcher;
import unnamed.VerifyCodeResultCallback;
import unnamed.VerifyCodeResultCallback2;
import unnamed.VerifyCodeSubmitClickListener;

public class VerifyCodeFragment extends BaseFragment {
    /**
     * Two ResultCallbacks are kept, this one and resendPresenter, each constructed with this
     * fragment in both arguments.
     */
    private ResultCallback presenter = new VerifyCodeResultCallback(this, this);

    public static ResultCallback getPresenter(VerifyCodeFragment verifyCodeFragment) {
        return verifyCodeFragment.presenter;
    }

    public static void showErrorFor(VerifyCodeFragment verifyCodeFragment, int errorcode, String message) {
        verifyCodeFragment.showErrorDialog(errorcode, message);
    }


    /**
     * The reset-password entry replaces the given container, joins the back stack and commits even
     * after state is saved.
     */
    public static void showForPhone(int container, FragmentManager fm, String phone) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("pwd", phone);
        args.putInt("fromtype", REQTYPE_FOR_RESETPWD);
        fragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(container, fragment, VerifyCodeFragment.class.getSimpleName());
        ft.addToBackStack(VerifyCodeFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * The signup entry puts no "fromtype", so onViewCreated falls back to REQTYPE_FOR_SIGNUP. The
     * fragment replaces the whole activity content view.
     */
    public static void showForSignup(FragmentManager fm, String phone, String pwd, String nickname, int gender, String inviteCode, Uri avata) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("pwd", pwd);
        args.putString("nickname", nickname);
        args.putInt("gender", gender);
        args.putParcelable("smallface", avata);
        args.putString("inviteCode",inviteCode);
        fragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(android.R.id.content, fragment, VerifyCodeFragment.class.getSimpleName());
        ft.addToBackStack(VerifyCodeFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();


    }

    private void showErrorDialog(int errorcode, String message) {
        // A blank server message is replaced by the ErrorCodes text for the code before the switch
        // uses it.
        if (StringUtils.isBlank(message)) {
            message = ErrorCodes.getErrorMessage(errorcode);
        }
        String problem;
        switch (errorcode) {
            case -110:
                problem = ResourceHelper.getString(R.string.use_wrong_code_too_many_error);
                break;
            case -108:
                problem = ResourceHelper.getString(R.string.use_wrong_code_error);
                break;
            case -100005:
                problem = ResourceHelper.getString(R.string.code_too_many_today);
                break;
            case -100004:
                problem = ResourceHelper.getString(R.string.phone_invalid);
                break;
            case -100003:
                problem = ResourceHelper.getString(R.string.user_code_expired_description);
                break;
            default:
                // Codes outside the five above show the message followed by the code, so -7 with
                // "fail" gives "fail (-7 )".
                problem = message + " (" + errorcode + " )";
                break;
        }
        // The countdown view is re-enabled before the dialog, so the user can act on it again
        // after an error.
        countdownView.setEnabled(true);
        AlertDialogFgm errorDialog = AlertDialogFgm.createWithButtons(getString(R.string.tip), problem);
        // Only the negative button, labelled ok, remains, so it is the single way to close the
        // dialog.
        errorDialog.setPositiveVisible(false);
        errorDialog.setNegativeText(getString(R.string.ok));
        errorDialog.show(getFragmentManager(), "");
    }

    TextView tipText;

    @Override
    protected void addEvents() {
        super.addEvents();
        // Verify-code events are registered with this fragment as source; because
        // willRemoveEventSourceOnPause returns true, the base class removes them on pause.
        EventCenter.addHandlerWithSource(this, verifyCodeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public static final int REQTYPE_FOR_SIGNUP = 1;
    public static final int REQTYPE_FOR_RESETPWD = 2;

    public int fromType;
    public String phone;
    public String password;
    public String nickname;
    public int gender;
    public Uri avatarUri;
    SMSReceiver smsReceiver;
    public String inviteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        // Integer.MAX_VALUE is the highest priority a filter can ask for among receivers of
        // SMS_RECEIVED.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Any earlier receiver is unregistered first, so a repeated onViewCreated leaves one
        // registration, not two.
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SMSReceiver();
        smsReceiver.setCodeListener(new AutoFillCodeCallback(this));
        getActivity().registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if one was created, that is, if onViewCreated ran.
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

    public View agreementView;
    public CheckBox agreeCheckBox;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_verifycode, container, false);
        agreementView = view.findViewById(R.id.has_read_agreement_view);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.has_read_agreement);
        agreementView.setOnClickListener(new HideKeyboardClickListener(this));
        return view;
    }

    private void setupTitleBar() {
        if (getActivity() instanceof TitleBarProvider) {
            titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        }
        // The left container is cleared, so the title bar's button gets the resend listener, not a
        // back action.
        titleBar.clearContainer(R.id.bar_left_container);
        titleBar.setTitleRes(R.string.register);
        countdownView.setText(R.string.resend);
        titleBar.setButtonClickListener(new RetryVerifyClickListener(this));
        // presetCode is set after setupInputs attached the watcher, so a preset code passes
        // through VerifyCodeInputWatcher like typed input.
        if (!TextUtils.isEmpty(presetCode)) {
            codeInput.setText(presetCode);
        }
    }

    TextView phoneText;

    public VerifyCodeController countdownTimer;
    public EditText codeInput;
    public Button nextButton;
    View resendView;

    /**
     * Order matters: countdownView must be found before the controller is built from it, the
     * arguments before setupInputs reads phone, and the inputs before setupTitleBar writes
     * presetCode into codeInput.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneText = (TextView) getView().findViewById(R.id.verifycode_phone);
        countdownView = (TextView) getView().findViewById(R.id.countdown);
        countdownTimer = new VerifyCodeController(this, countdownView);
        codeInput = (EditText) getView().findViewById(R.id.code_input);
        nextButton = (Button) getView().findViewById(R.id.finish_button);
        resendView = getView().findViewById(R.id.resend_view);
        // A missing "fromtype" defaults to 1, signup; showForPhone stores 2, reset password.
        fromType = getArguments().getInt("fromtype", REQTYPE_FOR_SIGNUP);
        phone = getArguments().getString("phone");
        password = getArguments().getString("pwd");
        nickname = getArguments().getString("nickname");
        gender = getArguments().getInt("gender", 0);
        avatarUri = getArguments().getParcelable("smallface");
        inviteCode = getArguments().getString("inviteCode");
        tipText = (TextView) getView().findViewById(R.id.verifycode_tip);
        // The tip is parsed as HTML, so markup in the string resource is rendered.
        tipText.setText(Html.fromHtml(getString(R.string.code_has_been_sent_button_enabled)));
        registerSmsReceiver();
        codeInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
        setupInputs();
        setupTitleBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The countdown starts here because onViewCreated has already created countdownTimer.
        super.onActivityCreated(savedInstanceState);
        countdownTimer.startCountDown();
    }

    public String verifyCode;
    public View.OnClickListener nextClickListener = new VerifyCodeSubmitClickListener(this);

    TextWatcher codeTextWatcher = new VerifyCodeInputWatcher(this);

    void setupInputs() {
        phoneText.setText(phone);
        codeInput.addTextChangedListener(codeTextWatcher);
        nextButton.setOnClickListener(nextClickListener);
    }

    TextView countdownView;
    TipDialog titleBar;
    public String presetCode;
    IVerifyCodeEvent verifyCodeEvent = new VerifyCodeEventListener(this);
    /**
     * This second callback is kept public for the resend path, apart from presenter.
     */
    public ResultCallback resendPresenter = new VerifyCodeResultCallback2(this, this);

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This public entry lets other classes end the countdown step through the controller.
     */
    public void stopCountdown() {
        countdownTimer.showExitConfirm();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading indicator left from a pending request is dismissed when the fragment pauses.
        UiHelper.dismissLoading();
    }
}
