/*
 * Registration form with phone, password, confirm and invite fields, a gender group, an agreement
 * checkbox, an avatar picker and, in official builds, a third-party login panel. Many fields are
 * public so the listener and callback objects constructed with this fragment can read and change
 * them; they reach private logic through the static refreshButtons, showError and uploadAvatar.
 * Setup runs in order: onCreate reads arguments, onCreateView finds views and adds the panel and
 * title bar, onActivityCreated binds the remaining listeners and starts the code countdown, and
 * addEvents registers the verify-code and login handlers. The avatar comes from a camera shot or a
 * picked picture, is sent to cropping, and the cropped Uri is shown and later saved against the
 * phone.
 */
package com.rennonix.ga.client.user.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.user.signup.IVerifyCodeEvent;

import unnamed.UiHelper;
import unnamed.AvatarCropHelper;
import unnamed.TipDialog;
import unnamed.CameraCapture;
import unnamed.TitleBarProvider;
import unnamed.SignUpNavigator;
import unnamed.SummerRegisterResultCallback;
import unnamed.SummerVerifyCodeEvent;
import unnamed.SummerVerifyCodeResultCallback;
import unnamed.SummerLoginEventListener;
import unnamed.SummerAccountTypeListener;
import unnamed.SummerSignupFocusListener;
import unnamed.SummerSignupTextWatcher;
import unnamed.SummerSignupClickListener;
import unnamed.SummerSignupFieldClickListener;
import unnamed.SummerSignupBackClickListener;
import unnamed.SummerSignupClearWatcher;
import unnamed.SummerSignupSubmitListener;
import unnamed.VerifyCodeController;
import unnamed.ErrorCodes;
import unnamed.ResultCallback;
import unnamed.ChannelInfo2;
import unnamed.ProductUtil;

public class SummerSignupFragment extends BaseFragment {
    public static int MODE_DEFAULT = 0;
    public static int MODE_ALTERNATE = 1;
    /**
     * Defaults to 1, the same value as MODE_ALTERNATE.
     */
    public int signupType = 1;

    private static final String TAG = SummerSignupFragment.class.getSimpleName();
    public EditText phoneEdit;
    public EditText confirmEdit;
    public EditText inviteEdit;

    public View thirdPartyContainer;

    public View pwdContainer;

    public Uri photoUri;
    public String nicknameText;
    public EditText pwdEdit;

    public VerifyCodeController sendCodeTimer;
    public ImageView clearPhoneButton;
    public ImageView clearPwdButton;
    public ImageView clearConfirmButton;
    ImageView avatarView;
    Button submitButton;

    RadioGroup genderGroup;

    public String phone;
    public String pwd;

    public String inviteCode;

    public TipDialog titleBar;

    public CheckBox agreeCheck;

    View phoneContainer;

    public ResultCallback sendCodeCallback = new SummerRegisterResultCallback(this, this);

    TextView nextTextView;
    RadioGroup.OnCheckedChangeListener genderChangeListener = new SummerAccountTypeListener(this);
    boolean agreed = false;
    /**
     * Read by updateButtonState: the password clear button shows only when the password has text
     * and this flag is true. This class never sets it; it is public for the objects holding the
     * fragment.
     */
    public boolean passwordFilled = false;
    android.view.View.OnFocusChangeListener focusListener = new SummerSignupFocusListener(this);
    TextWatcher phoneTextWatcher = new SummerSignupTextWatcher(this);
    View.OnClickListener clickListener = new SummerSignupClickListener(this);
    public ThirdPartyLoginPanelFragment thirdPartyPanel;

    /**
     * These static forwarders let code outside the class reach the private updateButtonState,
     * showErrorDialog and saveAvatar.
     */
    public static void refreshButtons(SummerSignupFragment fragment) {
        fragment.updateButtonState();
    }

    boolean hasBack;

    public ScrollView scrollView;

    View inviteLayout;

    public static void showError(SummerSignupFragment fragment, int errorCode, String err) {
        fragment.showErrorDialog(errorCode, err);
    }

    /**
     * Set by cropAvatar before each crop starts and read by the crop-result branch of
     * onActivityResult, which takes the image from this Uri rather than from the returned Intent.
     */
    Uri cropOutputUri;

    public static void uploadAvatar(SummerSignupFragment fragment) {
        fragment.saveAvatar();
    }

    /**
     * Does nothing once the fragment is no longer added to an activity.
     */
    public void resetCountdown() {
        if (isAdded()) {
            sendCodeTimer.showExitConfirm();
        }
    }

    /**
     * hasback is always true from here. The simple class name serves as both the fragment tag and
     * the back-stack name, so the screen can be found by tag or popped by that name; replace
     * removes whatever is in the content view.
     */
    public static void show(FragmentManager fm, String phone, String pwd) {
        SummerSignupFragment signUpFragment = new SummerSignupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("pwd", pwd);
        bundle.putBoolean("hasback", true);
        signUpFragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, signUpFragment, SummerSignupFragment.class.getSimpleName());
        transaction.addToBackStack(SummerSignupFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as show() does; a missing "hasback" counts as true, and missing
        // phone or pwd read as null.
        hasBack = getArguments().getBoolean("hasback", true);
        phone = getArguments().getString("phone");
        pwd = getArguments().getString("pwd");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.summer_signup_fragment, container, false);

        TextView agreementView = (TextView) parent.findViewById(R.id.login_for_membership_agreement_textview);
        SignUpNavigator.setAgreementText(getActivity(), agreementView);

        thirdPartyContainer = parent.findViewById(R.id.third_party_container);
        inviteEdit = (EditText) parent.findViewById(R.id.verify_code);
        pwdContainer = parent.findViewById(R.id.input_password_container);
        clearConfirmButton = (ImageView) parent.findViewById(R.id.regphone_clear_confirm_button);

        agreeCheck = (CheckBox) parent.findViewById(R.id.login_for_membership_agree_checkbox);
        nextTextView = (TextView) parent.findViewById(R.id.resend_btn);
        phoneEdit = (EditText) parent.findViewById(R.id.phone_field);
        confirmEdit = (EditText) parent.findViewById(R.id.confirm_field);
        clearPhoneButton = (ImageView) parent.findViewById(R.id.signup_clear_phone_button);
        genderGroup = (RadioGroup) parent.findViewById(R.id.genderRadioGroup);

        avatarView = (ImageView) parent.findViewById(R.id.signup_avatar);

        avatarView.setOnClickListener(clickListener);

        inviteLayout = parent.findViewById(R.id.invite_layout);

        pwdEdit = (EditText) parent.findViewById(R.id.regphone_pwd);
        clearPwdButton = (ImageView) parent.findViewById(R.id.regphone_clear_pwd_button);

        phoneContainer = parent.findViewById(R.id.phone_input_container);
        submitButton = (Button) parent.findViewById(R.id.next_btn);
        // An app id above 0 hides the invite layout; 0 or a negative id shows it.
        if (ChannelInfo2.getAppId() > 0L) {
            UiHelper.setGone(inviteLayout);
        } else {
            UiHelper.setVisible(inviteLayout);
        }

        scrollView = (ScrollView) parent.findViewById(R.id.signup_rootview);
        sendCodeTimer = new VerifyCodeController(this, nextTextView);

        // After recreation the child fragment manager restores the panel into its container, so
        // the restored one is reused instead of creating a second one.
        if (ProductUtil.isOfficialProduct()) {
            Fragment restoredPanel = getChildFragmentManager().findFragmentById(R.id.third_party_bar_container);
            thirdPartyPanel = restoredPanel instanceof ThirdPartyLoginPanelFragment
                    ? (ThirdPartyLoginPanelFragment) restoredPanel : new ThirdPartyLoginPanelFragment();
            // 屏幕高度为1776时，将其topMargin改为50dp
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int height = point.y;
            View view = parent.findViewById(R.id.third_party_bar_container);
            if (height == 1776) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = UiHelper.dipToPx(getActivity(), 50.0F);
                view.setLayoutParams(layoutParams);
            }

            // A restored panel is already added, so only a newly made one needs the add
            // transaction.
            if (!thirdPartyPanel.isAdded()) {
                getChildFragmentManager().beginTransaction().add(R.id.third_party_bar_container, thirdPartyPanel).commit();
            }
        }

        phoneEdit.setOnFocusChangeListener(focusListener);
        pwdEdit.setOnFocusChangeListener(focusListener);
        confirmEdit.setOnFocusChangeListener(focusListener);
        // confirmEdit shares phoneTextWatcher with phoneEdit, which bindListeners attaches, so
        // typing in either field runs the same watcher.
        confirmEdit.addTextChangedListener(phoneTextWatcher);
        // The confirm clear button gets its own listener here, while the phone and password clear
        // buttons share clickListener in bindListeners.
        clearConfirmButton.setOnClickListener(new SummerSignupFieldClickListener(this));

        setupTitleBar();
        return parent;
    }

    private void setupTitleBar() {
        if (getActivity() instanceof TitleBarProvider) titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        titleBar.setVisible(R.id.titlebar_divider_line, false);
        // The title bar's button gets the back listener only when the arguments allow going back;
        // otherwise the tip is hidden.
        if (hasBack) {
            titleBar.setButtonClickListener(new SummerSignupBackClickListener(this));
        } else {
            titleBar.hideTip();
        }
        titleBar.setTitleRes(R.string.registered);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view bindListeners touches exists. The countdown
        // starts each time the activity is created, including after recreation.
        bindListeners();
        sendCodeTimer.startCountDown();
    }

    void bindListeners() {
        clearPwdButton.setOnClickListener(clickListener);
        clearPhoneButton.setOnClickListener(clickListener);
        pwdEdit.addTextChangedListener(new SummerSignupClearWatcher(this));
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        submitButton.setOnClickListener(new SummerSignupSubmitListener(this));
        genderGroup.setOnCheckedChangeListener(genderChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust-resize lets the window shrink above the keyboard so the scroll view can still
        // reach the lower fields.
        UiHelper.setSoftInputMode2(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading indicator is closed when leaving, and the keyboard state is set to hidden
        // for whatever screen comes next.
        UiHelper.dismissLoading();
        UiHelper.setSoftInputMode2(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Built at construction and registered in addEvents with this fragment as their source.
     */
    IVerifyCodeEvent verifyCodeEvent = new SummerVerifyCodeEvent(this);
    public ResultCallback loginCallback = new SummerVerifyCodeResultCallback(this, this);

    ILoginEvent loginEventHandler = new SummerLoginEventListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, verifyCodeEvent);
        EventCenter.addHandlerWithSource(this, loginEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Recomputes clear-button visibility and submit state from the field lengths and focus.
     * Example: phone "138" focused, confirm empty: the phone clear button is visible, the confirm
     * clear button is invisible, and submit is disabled. Submit depends only on phone and confirm
     * having text, not on the password or the agreement box.
     */
    private void updateButtonState() {
        int currentPhoneLenght = phoneEdit.getText().length();
        int currentPwdLength = pwdEdit.getText().length();
        int confirmLen = confirmEdit.getText().length();
        if (currentPwdLength > 0 && passwordFilled) {
            UiHelper.setVisible(clearPwdButton);
        } else {
            UiHelper.setInvisible(clearPwdButton);
        }
        if (confirmLen > 0 && confirmEdit.isFocused()) {
            clearConfirmButton.setVisibility(View.VISIBLE);
        } else {
            clearConfirmButton.setVisibility(View.INVISIBLE);
        }
        if (currentPhoneLenght > 0 && phoneEdit.getText().length() > 0 && phoneEdit.isFocused()) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.INVISIBLE);
        }
        if (currentPhoneLenght > 0 && confirmLen > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * A blank err is first replaced by the message ErrorCodes gives for the code. The five listed
     * codes show fixed strings and ignore err; any other code shows err with the code appended,
     * e.g. err "Timeout" and code -1 give "Timeout (-1 )". The resend view is re-enabled, and the
     * dialog has no positive button, only a cancel button.
     */
    private void showErrorDialog(int errorCode, String err) {
        if (StringUtils.isBlank(err)) {
            err = ErrorCodes.getErrorMessage(errorCode);
        }
        String result;
        switch (errorCode) {
            case -100005:
                result = ResourceHelper.getString(R.string.registering_phone_already_registered);
                break;
            case -100004:
                result = ResourceHelper.getString(R.string.nickname_toast_invalid);
                break;
            case -100003:
                result = ResourceHelper.getString(R.string.pwd_toast_invalid);
                break;
            case -110:
                result = ResourceHelper.getString(R.string.invalid_phone_number);
                break;
            case -108:
                result = ResourceHelper.getString(R.string.verify_code_mismatch);
                break;
            default:
                result = err + " (" + errorCode + " )";
                break;
        }

        nextTextView.setEnabled(true);
        AlertDialogFragment adf = AlertDialogFragment.createWithTitleAndContentCancelable(getString(R.string.noti_dialog_title), result);
        adf.setPositiveButtonVisible(false);
        adf.setNegativeOverride(getString(R.string.cancel));
        adf.show(getFragmentManager(), "");
    }

    /**
     * true sets the light edit background, false the normal one.
     */
    public void setFocusBackground(View currentView, boolean set) {
        if (set) currentView.setBackgroundResource(R.drawable.register_edit_bg_light);
        else currentView.setBackgroundResource(R.drawable.register_edit_bg);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or crop leaves the avatar as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 10 takes the path CameraCapture recorded, 1 takes the path
                // PictureActivity returns under its simple class name, and 3 is the crop result.
                case 10:
                    cropAvatar(CameraCapture.getCapturedPath((Context) getActivity()));
                    break;
                case 1:
                    if (data != null) {
                        cropAvatar(data.getStringExtra(PictureActivity.class
                                .getSimpleName()));
                    }
                    break;
                case 3:
                    // This is the only place photoUri is set, so saveAvatar has no Uri until a
                    // crop completes; a null Intent skips the branch even though the image is read
                    // from cropOutputUri.
                    if (data != null && (photoUri = cropOutputUri) != null && photoUri != null) {
                        Bitmap bitmap = UiHelper.decodeBitmapFromUri(getActivity(), photoUri);
                        avatarView.setImageBitmap(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each crop gets a fresh output Uri kept in cropOutputUri; a blank path is only logged and
     * leaves the previous Uri in place.
     */
    private void cropAvatar(String pathString) {
        if (!StringUtils.isBlank(pathString)) {
            cropOutputUri = AvatarCropHelper.createOutputUri();
            AvatarCropHelper.startCropForFragment(this, pathString, cropOutputUri);
        } else {
            Log.i(tag, "crop image picture pathString is empty");
        }
    }

    /**
     * Keyed by the current phone field; with no completed crop it passes null for the path.
     */
    private void saveAvatar() {
        if (photoUri != null) {
            AvatarCropHelper.savePreUploadPath(phone, photoUri.toString());
        } else {
            AvatarCropHelper.savePreUploadPath(phone, null);
        }
    }
}
