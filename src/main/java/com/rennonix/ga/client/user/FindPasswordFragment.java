/*
 * Shows the phone-entry screen of the password recovery flow. show places a new instance in a
 * caller-given container, passing the "phone" extra of an intent as an argument. onCreateView
 * inflates the layout, binds the public view fields that the listener classes built with this
 * fragment receive, and then wires the input and title bar. The phone text goes through a
 * PhoneNumberFormatWatcher whose inner listener is a FindPasswordTextWatcher.
 */
package com.rennonix.ga.client.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.FindPasswordBackClickListener;
import unnamed.FindPasswordClearClickListener;
import unnamed.FindPasswordCopyClickListener;
import unnamed.FindPasswordFocusListener;
import unnamed.FindPasswordKeyboardClickListener;
import unnamed.FindPasswordNextClickListener;
import unnamed.FindPasswordTextWatcher;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;

public class FindPasswordFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The fragment is added rather than replaced, so views already in the container stay, and no
     * back-stack entry is made.
     */
    public static FindPasswordFragment show(int container, FragmentManager fm, Intent intent) {
        FindPasswordFragment fragment = new FindPasswordFragment();
        Bundle args = new Bundle();
        args.putString("phone", intent.getStringExtra("phone"));
        fragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(container, fragment, FindPasswordFragment.class.getSimpleName());
        ft.commit();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This argument is always present when the fragment comes from show, though its value may
        // be null if the intent lacked the extra.
        phone = getArguments().getString("phone");
        View view = inflater.inflate(R.layout.activity_find_password, container, false);
        linkText = (TextView) view.findViewById(R.id.find_password_link);
        linkText.setOnClickListener(new FindPasswordCopyClickListener(this));
        inputIcon = (ImageView) view.findViewById(R.id.find_password_input_phone_icon);
        clearPhoneView = view.findViewById(R.id.find_password_clear_phone);
        phoneTextWatcher = new PhoneNumberFormatWatcher();
        backView = view.findViewById(R.id.verifycode_back_arrow);
        nextButton = (Button) view.findViewById(R.id.find_password_reset_submit);
        phoneInput = (EditText) view.findViewById(R.id.find_password_input_phone);
        // The back arrow gets the keyboard listener, while the title bar button gets the back
        // listener in setupTitleBar.
        backView.setOnClickListener(new FindPasswordKeyboardClickListener(this));
        clearPhoneView.setOnClickListener(new FindPasswordClearClickListener(this));
        phoneInput.setOnFocusChangeListener(new FindPasswordFocusListener(this));
        setupListeners();
        setupTitleBar();
        return view;

    }

    TipDialog titleBar;

    private void setupTitleBar() {
        // The title bar comes from the hosting activity only when it implements TitleBarProvider.
        if (getActivity() instanceof TitleBarProvider) {
            titleBar = ((TitleBarProvider) getActivity()).getWhiteTextTitleBar();
        }
        titleBar.setTitleRes(R.string.find_password);
        titleBar.setButtonClickListener(new FindPasswordBackClickListener(this));
    }

    String presetText;

    /**
     * Order matters here. presetText is set before the watcher is attached, so its change does not
     * reach FindPasswordTextWatcher and nextButton is enabled by hand. The phone argument is set
     * after the watcher is attached, so that change is seen. When both exist, the phone replaces
     * presetText.
     */
    private void setupListeners() {
        if (!TextUtils.isEmpty(presetText)) {
            nextButton.setEnabled(true);
            phoneInput.setText(presetText);
        }
        phoneTextWatcher.setListener(new FindPasswordTextWatcher(this));
        phoneInput.addTextChangedListener(phoneTextWatcher);
        nextButton.setOnClickListener(new FindPasswordNextClickListener(this));
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
        }
    }

    /**
     * These public views are the fields the listener classes constructed with this fragment can
     * read.
     */
    public ImageView inputIcon;
    String phone;
    PhoneNumberFormatWatcher phoneTextWatcher;
    public EditText phoneInput;
    public Button nextButton;
    public View backView;
    public View clearPhoneView;
    public TextView linkText;

    @Override
    public void onResume() {
        super.onResume();
    }
}
