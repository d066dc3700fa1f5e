/*
 * New-password screen for a phone and code passed in. show places it with both values as
 * arguments, and onCreateView reads them back into public fields. Listener objects that receive
 * this fragment handle submit, clear, focus, text changes and show-password toggling. The title
 * bar comes from the host activity when it implements TitleBarProvider, and it is reset with the
 * reset-password title.
 */
package com.rennonix.ga.client.user.signin;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.LoadingDialog2;
import unnamed.ResetPwdClearClick;
import unnamed.ResetPwdFocusListener;
import unnamed.ResetPwdKeyboardClick;
import unnamed.ResetPwdSubmitClick;
import unnamed.ResetPwdTextWatcher;
import unnamed.ResetPwdVisibilityToggle;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;

public class FragmentResetPwd extends BaseFragment {
    public View backButton;
    TipDialog titleBar;
    public ImageView clearIcon;
    public Button submitButton;
    public EditText passwordEdit;
    public View clearPasswordView;
    public View clearView;
    CheckBox showPasswordCheck;
    public View visibilityToggle;
    public LoadingDialog2 passwordValidator;
    public String code;
    public String phone;

    public static void show(FragmentManager fragmentManager, String phone, String code) {
        FragmentResetPwd fragment = new FragmentResetPwd();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        // popBackStack and the commit are both queued and run in order, so the current back-stack
        // entry is removed before this fragment replaces the content. Pressing back then returns
        // to the state below that entry, not to the screen that called show.
        fragmentManager.popBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack("");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "" defaults keep phone and code non-null when a key is absent, but the arguments
        // bundle itself must be set.
        phone = getArguments().getString("phone", "");
        code = getArguments().getString("code", "");
        View view = inflater.inflate(R.layout.activity_user_resetpwd, container, false);
        visibilityToggle = view.findViewById(R.id.user_login_password_empty);
        clearView = view.findViewById(R.id.v_reset_pwd_panel);
        backButton = view.findViewById(R.id.user_password_panel);
        clearPasswordView = view.findViewById(R.id.v_reset_password_success);
        passwordEdit = (EditText) view.findViewById(R.id.user_login_password);
        clearIcon = (ImageView) view.findViewById(R.id.text_password);
        submitButton = (Button) view.findViewById(R.id.user_reset_next);
        backButton.setOnClickListener(new ResetPwdKeyboardClick(this));
        visibilityToggle.setOnClickListener(new ResetPwdClearClick(this));
        submitButton.setOnClickListener(new ResetPwdSubmitClick(this));
        passwordEdit.addTextChangedListener(new ResetPwdTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new ResetPwdFocusListener(this));
        showPasswordCheck = (CheckBox) view.findViewById(R.id.check_box_show_password);
        showPasswordCheck.setOnCheckedChangeListener(new ResetPwdVisibilityToggle(this));
        setupTitleBar();
        return view;
    }

    /**
     * Reuses the activity's shared title bar: it clears the left container, removes the button
     * listener and sets this screen's title. This overwrites whatever an earlier fragment left on
     * the bar.
     */
    private void setupTitleBar() {
        if (getActivity() instanceof TitleBarProvider) {
            this.titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        }
        this.titleBar.clearContainer(R.id.bar_left_container);
        this.titleBar.setButtonClickListener(null);
        this.titleBar.setTitleText(getString(R.string.reset_password_title));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
