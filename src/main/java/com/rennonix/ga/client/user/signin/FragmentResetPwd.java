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

/**
 * Screen for setting a new password, given a phone and a code. The host activity must implement
 * TitleBarProvider, because setupTitleBar reads its title bar.
 */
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

    /**
     * Puts the new page in place of the current top of the back stack instead of stacking on it.
     * The pop is queued before the replace, so Back from here skips the page that opened it.
     */
    public static void show(FragmentManager fragmentManager, String phone, String code) {
        FragmentResetPwd fragment = new FragmentResetPwd();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        fragmentManager.popBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack("");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values default to "" when absent, so later code gets empty strings and never null.
        phone = getArguments().getString("phone", "");
        code = getArguments().getString("code", "");
        View view = inflater.inflate(2130903181, container, false);
        visibilityToggle = view.findViewById(2131624600);
        clearView = view.findViewById(2131624618);
        backButton = view.findViewById(2131624598);
        clearPasswordView = view.findViewById(2131624620);
        passwordEdit = (EditText) view.findViewById(2131624542);
        clearIcon = (ImageView) view.findViewById(2131624599);
        submitButton = (Button) view.findViewById(2131624619);
        backButton.setOnClickListener(new ResetPwdKeyboardClick(this));
        visibilityToggle.setOnClickListener(new ResetPwdClearClick(this));
        submitButton.setOnClickListener(new ResetPwdSubmitClick(this));
        passwordEdit.addTextChangedListener(new ResetPwdTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new ResetPwdFocusListener(this));
        showPasswordCheck = (CheckBox) view.findViewById(2131624607);
        showPasswordCheck.setOnCheckedChangeListener(new ResetPwdVisibilityToggle(this));
        // Runs after the views are wired, and needs the activity's title bar to exist.
        setupTitleBar();
        return view;
    }

    private void setupTitleBar() {
        // Outside a TitleBarProvider the field is never assigned, and the calls below depend on
        // it.
        if (getActivity() instanceof TitleBarProvider) {
            this.titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        }
        this.titleBar.clearContainer(2131626593);
        this.titleBar.setButtonClickListener(null);
        this.titleBar.setTitleText(getString(2131167267));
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
