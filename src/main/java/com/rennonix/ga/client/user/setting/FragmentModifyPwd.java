/*
 * Form for changing or setting a password, with old, new and confirm fields. Each field has its
 * own text watcher and a clear button that starts invisible. The mode comes from isLoggedIn, the
 * selected flag of the last login info. When it is set, the social tip, the tip view and the
 * old-field focus listener are active, the title asks to modify the password, the action text is
 * "ok" and the keyboard opens on the old field. Otherwise the title asks for the pay password, the
 * action text is "next" and the keyboard opens on the new field. The static accessors let other
 * classes reach showErrorDialog, isLoggedIn and isPaused.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import unnamed.AccountService;
import unnamed.ConfirmDialog;
import unnamed.ErrorCodes;
import unnamed.ManagerProxy;
import unnamed.ModifyPwdClearClickListener;
import unnamed.ModifyPwdClickListener;
import unnamed.ModifyPwdDialogDismissListener;
import unnamed.ModifyPwdFirstWatcher;
import unnamed.ModifyPwdFocusChangeListener;
import unnamed.ModifyPwdSecondWatcher;
import unnamed.ModifyPwdThirdWatcher;
import unnamed.UiHelper;

public class FragmentModifyPwd extends BaseFragment {

    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public View oldPwdLayout;
    public View newPwdLayout;
    public View clearOldButton;
    public View clearNewButton;
    public View clearConfirmButton;
    public TextView tipText;
    public ConfirmDialog titleBar;
    public String actionText;
    /**
     * Created with the fragment. One focus listener instance is shared by the new and confirm
     * fields, and by the old field only in logged-in mode.
     */
    View.OnFocusChangeListener focusListener = new ModifyPwdFocusChangeListener(this);
    View tipView;
    /**
     * One instance handles all three clear buttons, so it has to tell them apart by the clicked
     * view.
     */
    private View.OnClickListener clickListener = new ModifyPwdClearClickListener(this);
    /**
     * Each field gets its own watcher instance.
     */
    private TextWatcher oldPwdWatcher = new ModifyPwdFirstWatcher(this);
    private TextWatcher newPwdWatcher = new ModifyPwdSecondWatcher(this);
    private TextWatcher confirmPwdWatcher = new ModifyPwdThirdWatcher(this);

    public static void showErrorDialog(FragmentModifyPwd fragment, String msg, int code) {
        fragment.showErrorDialog(msg, code);
    }

    public static boolean checkLoggedIn(FragmentModifyPwd fragment) {
        return fragment.isLoggedIn();
    }

    public static boolean isPausedState(FragmentModifyPwd fragment) {
        return fragment.isPaused();
    }

    /**
     * Replaces the current content and pushes an unnamed back-stack entry, so Back returns to the
     * previous screen.
     */
    public static FragmentModifyPwd showIn(FragmentManager manager) {
        FragmentModifyPwd fgm = new FragmentModifyPwd();
        FragmentTransaction tx = manager.beginTransaction();
        tx.replace(android.R.id.content, fgm);
        tx.addToBackStack("");
        tx.commit();
        return fgm;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(tag, "onSaveInstanceState -->" + outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_setting_modify_pwd, null);
        oldPwdLayout = view.findViewById(R.id.old_pwd_layout);
        newPwdLayout = view.findViewById(R.id.new_pwd_layout);
        oldPwdEdit = (EditText) view.findViewById(R.id.first_pwd_edit);
        newPwdEdit = (EditText) view.findViewById(R.id.second_pwd_edit);
        confirmPwdEdit = (EditText) view.findViewById(R.id.third_pwd_edit);
        oldPwdEdit.addTextChangedListener(oldPwdWatcher);
        newPwdEdit.addTextChangedListener(newPwdWatcher);
        confirmPwdEdit.addTextChangedListener(confirmPwdWatcher);
        clearOldButton = view.findViewById(R.id.first_pwd_clear_button);
        clearNewButton = view.findViewById(R.id.second_pwd_clear_button);
        clearConfirmButton = view.findViewById(R.id.third_pwd_clear_button);
        clearOldButton.setOnClickListener(clickListener);
        clearNewButton.setOnClickListener(clickListener);
        clearConfirmButton.setOnClickListener(clickListener);
        // Invisible rather than gone, so the buttons keep their space in the layout.
        UiHelper.setInvisible(clearOldButton);
        UiHelper.setInvisible(clearNewButton);
        UiHelper.setInvisible(clearConfirmButton);

        tipView = view.findViewById(R.id.modify_pwd_tip);
        if (isLoggedIn()) {
            view.findViewById(R.id.modify_pwd_social_tv).setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            oldPwdEdit.setOnFocusChangeListener(focusListener);
        } else {
            view.findViewById(R.id.modify_pwd_social_tv).setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            // Clearing the listener keeps old-field focus changes from reaching the shared focus
            // listener when not logged in.
            oldPwdEdit.setOnFocusChangeListener(null);
        }
        newPwdEdit.setOnFocusChangeListener(focusListener);
        confirmPwdEdit.setOnFocusChangeListener(focusListener);
        return view;
    }

    /**
     * Queries the account service on every call with no caching, so onCreateView and onResume each
     * see the flag as it is at that moment.
     */
    private boolean isLoggedIn() {
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        return accountService.getLastLoginInfo().selected;
    }

    /**
     * A null or empty message falls back to the text for the error code. For example, ("", code)
     * shows ErrorCodes.getErrorMessage(code). The dialog's positive listener is given the dialog
     * itself.
     */
    private void showErrorDialog(String msg, int code) {
        if (TextUtils.isEmpty(msg)) {
            msg = ErrorCodes.getErrorMessage(code);
        }
        AlertDialogFgm dialog = AlertDialogFgm.createWithContent(getString(R.string.core_please_modify_pwd),
                msg);
        dialog.setPositiveListener(new ModifyPwdDialogDismissListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (titleBar != null) {
            titleBar.initDefaultButtons();
            if (isLoggedIn()) {
                titleBar.setTitle(getString(R.string.core_please_modify_pwd));
                actionText = getString(R.string.ok);
            } else {
                titleBar.setTitle(getString(R.string.package_input_pay_pwd));
                actionText = getString(R.string.next);
            }
            // The save button is re-added and disabled on every resume, so it starts disabled each
            // time the screen returns to the foreground.
            titleBar.addTextButtonWithIconRes(R.string.setting_save_action, new ModifyPwdClickListener(this));
            titleBar.setConfirmEnabled(false);
        }
        if (isLoggedIn()) {
            UiHelper.showKeyboardDelayed(getActivity(), oldPwdEdit);
        } else {
            UiHelper.showKeyboardDelayed(getActivity(), newPwdEdit);
        }
    }

    /**
     * Returns this so the title bar can be set right after creation, e.g.
     * showIn(fm).setTitleBar(cd).
     */
    public FragmentModifyPwd setTitleBar(ConfirmDialog cd) {
        this.titleBar = cd;
        return this;
    }

    /**
     * Stores tipText, which is a separate field from tipView, the view found in onCreateView.
     */
    public void setTipView(TextView tipText) {
        this.tipText = tipText;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
