/*
 * Single-page signup form with nickname, phone, captcha and password fields, plus a gender choice,
 * avatar picking and agreement text. Listener objects built from this fragment handle input, and
 * static wrappers expose updateButtons and showConfirmDialog to code outside the class.
 * updateButtons reads the public flags accountFocused and passwordFocused to decide whether to
 * show the clear and show-password buttons. Avatar selection spans two activity results: a picked
 * picture starts a crop into a new Uri, and the crop result makes that Uri the photo. The hasback
 * argument decides whether the title bar gets a back handler.
 */
package com.rennonix.ga.client.user.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import unnamed.AgreementSpan;
import unnamed.AvatarCropHelper;
import unnamed.ChannelInfo2;
import unnamed.ConfirmDialog;
import unnamed.DismissDialogFocusListener;
import unnamed.PasswordVisibilityListener;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.SignUpAnimationListener;
import unnamed.SignUpBackClickListener;
import unnamed.SignUpClearButtonWatcher;
import unnamed.SignUpClickListener;
import unnamed.SignUpFocusChangeListener;
import unnamed.SignUpRadioChangeListener;
import unnamed.SignUpSubmitClickListener;
import unnamed.SignUpTextWatcher;
import unnamed.SignUpTextWatcherCallback;
import unnamed.SignUpTouchListener;
import unnamed.UiHelper;

public class SignUpFragment extends BaseFragment {

    public EditText accountEdit;
    public EditText captchaEdit;
    public EditText nameEdit;
    public EditText passwordEdit;

    Button submitButton;
    CheckBox agreeCheckBox;
    RadioGroup genderGroup;
    TextView agreementText;

    ImageView avatarButton;
    public ImageView clearAccountButton;
    public ImageView showPasswordButton;

    public View nicknameLayout;
    public View accountLayout;
    public View passwordLayout;
    public View codeLayout;

    View genderLayout;
    View avatarLayout;
    View photoLayout;
    View agreementLayout;

    ImageView photoView;

    public ScrollView scrollView;

    public int step = 1;
    public int inputMode = 0;
    public static int MODE_NORMAL = 0;
    public static int MODE_ALTERNATE = 1;

    // 是否显示标题栏兼返回按钮
    boolean hasBack;

    /**
     * Static wrappers give code outside the class access to these private methods.
     */
    public static void updateButtons(SignUpFragment fragment) {
        fragment.updateButtons();
    }

    public static void showConfirmDialog(SignUpFragment fragment, String message, EditText focusWhenDismiss) {
        fragment.showConfirmDialog(message, focusWhenDismiss);
    }

    /**
     * Replaces whatever is in android.R.id.content and records the change on the back stack under
     * an empty name, so Back returns to the previous screen. The arguments always set hasback to
     * true.
     */
    public static void show(FragmentManager fm) {
        SignUpFragment f = new SignUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasback", true);
        f.setArguments(args);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, f);
        transaction.addToBackStack("");
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments, because getArguments() is dereferenced directly; show() supplies
        // them.
        hasBack = getArguments().getBoolean("hasback", true);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // If the superclass gives no animation but the transaction named an animation resource, it
        // is loaded here so a listener can be attached. When both are missing, null is returned.
        // The listener is added only to entering animations.
        if (anim == null & nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (anim != null && enter) {
            anim.setAnimationListener(new SignUpAnimationListener(this));
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_signup, null);

        nameEdit = (EditText) view.findViewById(R.id.user_nickname);
        accountEdit = (EditText) view.findViewById(R.id.user_login_phone);
        // Field names do not follow the view ids: captchaEdit is user_login_password, passwordEdit
        // is user_invite, and agreeCheckBox is user_change_password. Check the ids when changing
        // the layout.
        captchaEdit = (EditText) view.findViewById(R.id.user_login_password);
        clearAccountButton = (ImageView) view.findViewById(R.id.user_login_phone_empty);
        avatarButton = (ImageView) view.findViewById(R.id.user_nick_name_empty);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.user_change_password);
        genderGroup = (RadioGroup) view.findViewById(R.id.user_gender_choose);

        nicknameLayout = view.findViewById(R.id.user_phone_bottom);
        passwordLayout = view.findViewById(R.id.user_nick_name_bottom);
        accountLayout = view.findViewById(R.id.user_login_password_bottom);

        photoView = (ImageView) view.findViewById(R.id.upload_face);
        // clickListener is created at field initialization, so it is already non-null when the
        // photo view is bound here.
        photoView.setOnClickListener(clickListener);

        genderLayout = view.findViewById(R.id.user_phone_panel);

        avatarLayout = view.findViewById(R.id.user_pwd_panel);
        agreementLayout = view.findViewById(R.id.user_invite_panel);
        passwordEdit = (EditText) view.findViewById(R.id.user_invite);
        showPasswordButton = (ImageView) view.findViewById(R.id.user_invite_empty);

        codeLayout = view.findViewById(R.id.user_invite_bottom);

        photoLayout = view.findViewById(R.id.user_nickname_panel);
        submitButton = (Button) view.findViewById(R.id.user_login);

        // A positive app id from ChannelInfo2 hides the agreement panel; zero or a negative value
        // shows it.
        if (ChannelInfo2.getAppId() > 0) {
            UiHelper.setGone(agreementLayout);
        } else {
            UiHelper.setVisible(agreementLayout);
        }

        scrollView = (ScrollView) view.findViewById(R.id.sc_signup_panel);
        agreementText = (TextView) view.findViewById(R.id.tv_service);

        initTitleBar();

        return view;
    }

    ConfirmDialog titleBar;

    private void initTitleBar() {
        // With hasBack, the title bar uses the one-argument constructor plus a back listener;
        // without it, the constructor gets false and no listener.
        if (hasBack) {
            titleBar = new ConfirmDialog(getActivity());
            titleBar.setButtonClickListener(new SignUpBackClickListener(this));
        } else {
            titleBar = new ConfirmDialog(getActivity(), false);
        }
        titleBar.setTitleRes(R.string.sign_up_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bound only after the activity is attached, because bindListeners calls getString and
        // touches every view found in onCreateView.
        bindListeners();

        getView().setOnTouchListener(new SignUpTouchListener(this));
    }

    void bindListeners() {
        // Span offsets are character positions in the sign_up_agreement string. Indexes 6 to 11
        // and 13 to 18 get AgreementSpans (end exclusive), so any edit to that text must keep
        // those positions. LinkMovementMethod lets the TextView deliver taps to clickable spans.
        SpannableString ss = new SpannableString(getString(R.string.sign_up_agreement));
        ss.setSpan(new AgreementSpan(getString(R.string.agreement_user_service)), 6, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementSpan(getString(R.string.agreement_privacy_policy)), 13, 19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(ss);
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        clearAccountButton.setOnClickListener(clickListener);
        showPasswordButton.setOnClickListener(clickListener);
        avatarButton.setOnClickListener(clickListener);
        genderLayout.setOnClickListener(clickListener);
        avatarLayout.setOnClickListener(clickListener);
        photoLayout.setOnClickListener(clickListener);
        agreementLayout.setOnClickListener(clickListener);

        nameEdit.setOnFocusChangeListener(focusListener);
        accountEdit.setOnFocusChangeListener(focusListener);
        captchaEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.setOnFocusChangeListener(focusListener);

        // Only the password field gets SignUpClearButtonWatcher. The account field uses
        // accountWatcher, whose callback is set before it is attached, and the name and captcha
        // fields share textWatcher.
        passwordEdit.addTextChangedListener(new SignUpClearButtonWatcher(this));

        // The checkbox takes the password visibility listener.
        agreeCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        accountWatcher.setListener(new SignUpTextWatcherCallback(this));
        accountEdit.addTextChangedListener(accountWatcher);
        nameEdit.addTextChangedListener(textWatcher);
        captchaEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(new SignUpSubmitClickListener(this));
        genderGroup.setOnCheckedChangeListener(genderListener);
    }

    /**
     * Listener fields are built once per fragment instance, before any view exists, so the same
     * instances are bound again if the view is recreated.
     */
    PhoneNumberFormatWatcher accountWatcher = new PhoneNumberFormatWatcher();

    RadioGroup.OnCheckedChangeListener genderListener = new SignUpRadioChangeListener(this);

    /**
     * Set when a crop starts, and copied into photoUri only when the crop result arrives.
     */
    Uri pendingPhotoUri;
    public Uri photoUri;

    public boolean accountFocused = false;
    public boolean passwordFocused = false;

    View.OnFocusChangeListener focusListener = new SignUpFocusChangeListener(this);
    TextWatcher textWatcher = new SignUpTextWatcher(this);
    View.OnClickListener clickListener = new SignUpClickListener(this);

    private void showConfirmDialog(String message, final EditText focusWhenDismiss) {
        // The dialog cannot be dismissed by touching outside it. Only the positive button is
        // configured, and its listener receives the dialog and the field to focus.
        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(
                getString(R.string.dialog_title_kind_tips),
                message);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setPositiveText(getString(R.string.dialog_button_ok));
        dialog.setPositiveListener(new DismissDialogFocusListener(this, dialog, focusWhenDismiss));
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes the window while the form is visible, so fields can sit above the keyboard. On
        // pause, the loading indicator is dismissed and the keyboard is set hidden.
        UiHelper.setSoftInputMode2(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.dismissLoading();
        UiHelper.setSoftInputMode2(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The clear button needs both text and focus in the phone field, and the show-password button
     * needs both in the password field. Submit needs the captcha, phone and nickname to be
     * non-empty but ignores the password. With lengths code 4, phone 11 and name 0 it stays
     * disabled, and one nickname character enables it.
     */
    private void updateButtons() {
        int codeLength = captchaEdit.getText().length();
        int phoneLength = accountEdit.getText().length();
        int nameLength = nameEdit.getText().length();
        int passwordLength = passwordEdit.getText().length();

        if (phoneLength > 0 && accountFocused) {
            clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            clearAccountButton.setVisibility(View.INVISIBLE);
        }

        if (passwordLength > 0 && passwordFocused) {
            UiHelper.setVisible(showPasswordButton);
        } else {
            UiHelper.setInvisible(showPasswordButton);
        }

        if (codeLength > 0 && phoneLength > 0 && nameLength > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1 reads the picked path from the extra keyed by PictureActivity's simple name; a
        // blank path starts nothing.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String photoPath = data.getStringExtra(PictureActivity.class.getSimpleName());
                    if (!StringUtils.isBlank(photoPath)) {
                        // A fresh output Uri is kept in pendingPhotoUri so that case 3 can find
                        // the cropped image.
                        pendingPhotoUri = AvatarCropHelper.createOutputUri();
                        AvatarCropHelper.startCropForFragment(this, photoPath, pendingPhotoUri);
                    }
                }
                break;
            case 3:
                if (data != null) {
                    // Adopts the Uri of the last crop started. If no crop was started,
                    // pendingPhotoUri is null and the image is left unchanged.
                    photoUri = pendingPhotoUri;
                    if (photoUri != null) {
                        photoView.setImageBitmap(UiHelper.decodeBitmapFromUri(getActivity(), photoUri));
                    }
                }
                break;
            default:
                break;
        }
    }
}
