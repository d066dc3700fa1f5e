/*
 * Dialog fragment for changing the signed-in user's nickname. onCreateView reads the user's info
 * into a static field and binds the views. onViewCreated then attaches the button listeners and
 * prefills the input with the display name cut to 15 characters, with a matching "n/15" counter,
 * before adding the text watcher. The static accessors let listener and watcher classes reach
 * private views and trigger modifyNickname. modifyNickname shows a progress dialog and sends the
 * new name to IUserInfoModifyManager with a callback bound to this fragment.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

import unnamed.UiHelper;
import unnamed.NicknameConfirmClickListener;
import unnamed.NicknameCancelClickListener;
import unnamed.NicknameTextWatcher;
import unnamed.NicknameModifyCallback;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.AccountService;

public class DialogModifyNickname extends BaseFixedDialogFragment {
    /**
     * Static, so it is shared by every instance and overwritten on each onCreateView.
     */
    private static ContactInfo2 myInfo;
    private EditText nicknameEdit;
    private Button confirmButton;
    private Button cancelButton;
    private TextView countView;
    private TextView titleView;
    ProgressDialog progressDialog;

    /**
     * Static accessors taking the dialog instance give the helper classes access to its private
     * members.
     */
    public static EditText getNicknameEdit(DialogModifyNickname dialog) {
        return dialog.nicknameEdit;
    }

    public static void requestModifyNickname(DialogModifyNickname dialog, String nickname) {
        dialog.modifyNickname(nickname);
    }

    public static Button getCancelButton(DialogModifyNickname dialog) {
        return dialog.cancelButton;
    }

    public static TextView getCountView(DialogModifyNickname dialog) {
        return dialog.countView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        View view = inflater.inflate(R.layout.activity_user_info_modify_nickname, null);
        this.nicknameEdit = (EditText) view.findViewById(R.id.edt_user_info_nickname);
        this.confirmButton = (Button) view.findViewById(R.id.btn_user_info_modify_nickname_cancel);
        this.cancelButton = (Button) view.findViewById(R.id.btn_user_info_modify_nickname_confirm);
        this.countView = (TextView) view.findViewById(R.id.txt_user_info_nickname_size);
        this.titleView = (TextView) view.findViewById(R.id.txt_user_info_modify_nickname_tip);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.confirmButton.setOnClickListener(new NicknameConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new NicknameCancelClickListener(this));
        // A name of 1 to 15 characters is shown whole with the cursor at the end; for example, 8
        // characters give "8/15". A longer name is cut to its first 15 characters with "15/15". An
        // empty name leaves the input empty.
        if (!TextUtils.isEmpty(myInfo.displayName) && myInfo.displayName.length() <= 15) {
            this.nicknameEdit.setText(myInfo.displayName);
            this.nicknameEdit.setSelection(myInfo.displayName.length());
            this.countView.setText(myInfo.displayName.length() + "/15");
        } else if (myInfo.displayName.length() > 15) {
            this.nicknameEdit.setText(myInfo.displayName.substring(0, 15));
            this.countView.setText("15/15");
        } else {
            this.nicknameEdit.setText("");
        }
        // The watcher is added after the prefill, so the initial text does not trigger it.
        this.nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping outside the dialog dismisses it. The keyboard is then shown, with a delay, for
        // the nickname input.
        getDialog().setCanceledOnTouchOutside(true);
        UiHelper.showKeyboardDelayed(getActivity(), this.nicknameEdit);
    }

    /**
     * Replaces any earlier reference in progressDialog; being cancelable lets the user dismiss it
     * with back.
     */
    void showProgress(String text) {
        progressDialog = ProgressDialog.show(getActivity(), "", text, true);
        progressDialog.setCancelable(true);
    }

    /**
     * Does nothing if no progress dialog was ever shown.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void modifyNickname(String nickname) {
        showProgress(getString(R.string.nickname_modifying));
        // The callback receives both this fragment and its hosting activity.
        ManagerProxy.getManager(IUserInfoModifyManager.class).userInfoNickNameModify(nickname, new NicknameModifyCallback(this, getActivity()));
    }
}
