/*
 * Runs a modal check of an image verification code during login: it fetches a code image for the
 * account in accountInfo, shows it, takes the typed code and asks AccountService to check it. The
 * same accountInfo.accountType value picks both the fetch request and the check request, covering
 * phone (1), name (2) and third-party (3) accounts. Listener and callback classes drive the dialog
 * through the public static accessors at the end. onImageLoaded closes the refresh state that
 * loadImageVerifyCode opens, and onCheckFinished closes the loading state that submitVerifyCode
 * opens. The ResultCallback passed to show2 is held until clearCallback and is exposed through
 * getCallback.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AccountService;
import unnamed.CancelClickListener2;
import unnamed.CodeTextWatcher;
import unnamed.ImageVerifyCodeCallback;
import unnamed.LoginError;
import unnamed.ManagerProxy;
import unnamed.RefreshClickListener4;
import unnamed.ResultCallback;
import unnamed.SubmitClickListener4;
import unnamed.UiHelper;
import unnamed.VerifyCode;
import unnamed.VerifyCodeCallback2;

public class IdentifyCodeCheckingDialog extends BaseDialogFgm {
    private final boolean enabled = true;

    /**
     * newInstance assigns this field directly rather than through the arguments Bundle, so after
     * recreation it comes back only from the saved state under ACCOUNT_CODE. Fetch and submit both
     * read it without a null check, so it must be set before the view is created.
     */
    private LoginError accountInfo;

    /**
     * Holds the fetched image bytes in verifyCode.verifyCode. It is null before any fetch and
     * after a fetch that returns null; on submit the same field is reused to carry the typed code.
     */
    private VerifyCode verifyCode;
    /**
     * Set only by show2 and cleared by clearCallback; a plain show leaves it null.
     */
    private ResultCallback callback;

    public IdentifyCodeCheckingDialog() {
    }

    /**
     * The Bundle is created only so the fragment has arguments; accountInfo is not put into it.
     */
    public static IdentifyCodeCheckingDialog newInstance(LoginError accountInfo) {
        IdentifyCodeCheckingDialog dlg = new IdentifyCodeCheckingDialog();
        Bundle args = dlg.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        dlg.accountInfo = accountInfo;
        dlg.setArguments(args);
        return dlg;
    }

    /**
     * Stores the callback first, then shows the dialog through the base class.
     */
    public void show2(FragmentManager fm, String tag, ResultCallback callback) {
        this.callback = callback;
        super.show(fm, tag);
    }

    /**
     * Lets the owner drop its reference while the dialog is still showing; getCallback then
     * returns null.
     */
    public void clearCallback() {
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes whatever ManagerProxy holds for this dialog before the base dismiss runs, so
        // pending fetch or check callbacks are detached together.
        ManagerProxy.removeAllCallbacks(this);
        super.onDismiss(dialog);
    }

    private void clearErrorText() {
        if (errorText != null) {
            errorText.setText("");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is tested on its own because onSaveInstanceState writes a field only when it is
        // non-null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(VERIFY_CODE)) {
                verifyCode = savedInstanceState.getParcelable(VERIFY_CODE);
            }
            if (savedInstanceState.containsKey(ACCOUNT_CODE)) {
                accountInfo = savedInstanceState.getParcelable(ACCOUNT_CODE);
            }
        }
    }

    private View loadingView;
    private View contentView;
    private View refreshLayout;
    private EditText codeInput;
    private ImageView verifyImage;
    private TextView refreshButton;
    private View submitButton, cancelButton;
    private View loadingIcon, refreshIcon;
    private TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is not measured against any container.
        View rootView = inflater.inflate(R.layout.dialog_identify, null);
        loadingView = rootView.findViewById(R.id.dialogLoadingLayout);
        contentView = rootView.findViewById(R.id.waitForReviewLayout);
        refreshLayout = rootView.findViewById(R.id.layoutReload);
        codeInput = (EditText) rootView.findViewById(R.id.editTextCode);
        verifyImage = (ImageView) rootView.findViewById(R.id.imageViewCode);
        refreshButton = (TextView) rootView.findViewById(R.id.buttonReloadCode);
        submitButton = rootView.findViewById(R.id.buttonOk);
        cancelButton = rootView.findViewById(R.id.btn_login_verify_code_cancel);
        refreshIcon = rootView.findViewById(R.id.imageViewReloadIc);
        errorText = (TextView) rootView.findViewById(R.id.textViewError);
        // The spinner icon is looked up inside the loading view, not the root.
        loadingIcon = loadingView.findViewById(R.id.image_loading_icon);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the keyboard reopens on the code field after returning to the
        // dialog.
        UiHelper.showKeyboardDelayed(getActivity(), codeInput);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows a restored code image, or clears the view, before any new fetch completes.
        updateVerifyImage();
        submitButton.setOnClickListener(new SubmitClickListener4(this));
        cancelButton.setOnClickListener(new CancelClickListener2(this));
        refreshButton.setOnClickListener(new RefreshClickListener4(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        // With both flags off, neither the back key nor an outside touch closes the dialog.
        setCancelableOnTouchOutside(false);
        setCancelable(false);
        // A fresh fetch starts on every view creation, including after recreation, and its result
        // replaces any restored code.
        loadImageVerifyCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (verifyCode != null) {
            outState.putParcelable(VERIFY_CODE, verifyCode);
        }
        if (accountInfo != null) {
            outState.putParcelable(ACCOUNT_CODE, accountInfo);
        }
    }

    private void submitVerifyCode() {
        // Example: an input of "  " trims to empty, so only the tip text is set and no request is
        // sent.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            errorText.setText(R.string.ga_register_check_code_tip);
        } else if (verifyCode == null) {
            // No code image has been fetched yet, so there is nothing to check against.
            return;
        } else {
            // Submit stays disabled and the content view stays hidden until onCheckFinished
            // reverses both.
            submitButton.setEnabled(false);
            showLoading();
            VerifyCodeCallback2 callback = new VerifyCodeCallback2(this, getActivity());

            // The untrimmed text is sent, so an entry such as " ab12 " keeps its spaces.
            String code = codeInput.getText().toString();
            // The typed code's bytes, in the platform default charset, replace the image bytes
            // inside the verifyCode object that goes to the request.
            verifyCode.verifyCode = code.getBytes();

            // An accountType other than 1, 2 or 3 matches no case, so no request is sent.
            switch (accountInfo.accountType) {
                case 1:
                    ManagerProxy.getManager(AccountService.class).requestCheckPhoneLoginVerifyCode(accountInfo.phoneOrAccount, verifyCode, callback);
                    break;
                case 2:
                    ManagerProxy.getManager(AccountService.class).requestCheckNameLoginVerifyCode(accountInfo.phoneOrAccount, verifyCode, callback);
                    break;
                case 3:
                    ManagerProxy.getManager(AccountService.class).requestCheckThirdPartyLoginVerifyCode(accountInfo.thirdPartyType, accountInfo.openId, accountInfo.accessToken, verifyCode, callback);
                    break;
            }
        }
    }

    private void loadImageVerifyCode() {
        // The refresh button stays disabled until onImageLoaded, so the button cannot start a
        // second fetch while one is running.
        showRefreshing();
        refreshButton.setEnabled(false);

        ImageVerifyCodeCallback callback = new ImageVerifyCodeCallback(this, this);
        // Uses the same accountType mapping as submitVerifyCode, so fetch and check always target
        // the same kind of account.
        switch (accountInfo.accountType) {
            case 1:
                ManagerProxy.getManager(AccountService.class).requestFetchImageVerifyCodeByPhone(accountInfo.phoneOrAccount, callback);
                break;
            case 2:
                ManagerProxy.getManager(AccountService.class).requestFetchImageVerifyCodeByName(accountInfo.phoneOrAccount, callback);
                break;
            case 3:
                ManagerProxy.getManager(AccountService.class).requestFetchThirdPartyLoginImageVerifyCode(accountInfo.thirdPartyType, accountInfo.openId, accountInfo.accessToken, callback);
                break;
        }
    }

    private void updateVerifyImage() {
        if (verifyCode == null) {
            verifyImage.setImageBitmap(null);
        } else {
            // decodeByteArray returns null for bytes that are not a decodable image, which leaves
            // the view blank.
            verifyImage.setImageBitmap(BitmapFactory.decodeByteArray(verifyCode.verifyCode, 0, verifyCode.verifyCode.length));
        }
    }

    private void showLoading() {
        // showLoading and hideLoading swap the loading and content views; the spinner animation is
        // started here and cleared in hideLoading.
        loadingView.setVisibility(View.VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.common_loading_rotate_anim);
        loadingIcon.startAnimation(loadingAnimation);
        contentView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
    }

    /**
     * This overlay is separate from the loading view, so refresh and submit spinners are
     * controlled independently.
     */
    private void showRefreshing() {
        refreshLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.common_loading_rotate_anim);
        refreshIcon.startAnimation(animation);
    }

    private void hideRefreshing() {
        refreshLayout.setVisibility(View.GONE);
        refreshIcon.clearAnimation();
    }

    private void resetVerifyImage() {
        // Placeholder shown by onImageLoaded when a fetch yields no code.
        verifyImage.setImageResource(R.drawable.bg_verify_code);
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String VERIFY_CODE = "verify_code";
    private static final String ACCOUNT_CODE = "account_code";

    /**
     * These static accessors give the listener and callback classes access to private members.
     */
    public static void submit(IdentifyCodeCheckingDialog dialog) {
        dialog.submitVerifyCode();
    }

    public static void reloadImage(IdentifyCodeCheckingDialog dialog) {
        dialog.loadImageVerifyCode();
    }

    public static void clearError(IdentifyCodeCheckingDialog dialog) {
        dialog.clearErrorText();
    }

    public static void showError(IdentifyCodeCheckingDialog dialog, String error) {
        // Unlike clearErrorText, this has no null check, so the views must already exist.
        dialog.errorText.setText(error);
    }

    public static ResultCallback getCallback(IdentifyCodeCheckingDialog dialog) {
        return dialog.callback;
    }

    /**
     * Ends the image fetch; a null code clears the code and shows the placeholder image.
     */
    public static void onImageLoaded(IdentifyCodeCheckingDialog dialog, VerifyCode code) {
        dialog.hideRefreshing();
        dialog.refreshButton.setEnabled(true);
        // A null result still replaces the old code, so submitVerifyCode returns early until a
        // later fetch succeeds.
        dialog.verifyCode = code;
        if (code == null) {
            dialog.resetVerifyImage();
        } else {
            dialog.updateVerifyImage();
        }
    }

    /**
     * Ends the check started by submitVerifyCode.
     */
    public static void onCheckFinished(IdentifyCodeCheckingDialog dialog) {
        // Restores only the controls; handling the check result is not done here.
        dialog.hideLoading();
        dialog.submitButton.setEnabled(true);
    }
}
