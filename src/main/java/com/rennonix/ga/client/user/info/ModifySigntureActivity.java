/*
 * Edits the current user's signature. onCreate loads the account info into a static field, then
 * sets up the title bar and the edit box. The title bar's save text view starts disabled. The edit
 * box is prefilled from the account's namePinyin field, with a character count out of 50.
 * SignatureTextWatcher and SignatureSaveListener receive this activity. modifySignture shows a
 * cancelable progress dialog and sends the text through the user-info modify manager, whose
 * callback also gets this activity.
 */
package com.rennonix.ga.client.user.info;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

import unnamed.SignatureSaveListener;
import unnamed.SignatureTextWatcher;
import unnamed.SignatureModifyCallback;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.AccountService;

public class ModifySigntureActivity extends SimpleTitledActivity {

    /**
     * Static, so it outlives the activity and each onCreate overwrites it; initView reads it
     * without a null check.
     */
    private static ContactInfo2 userInfo;

    public EditText signatureEdit;
    public TextView countText;

    public TextView saveButton;

    ProgressDialog progressDialog;

    /**
     * Passes no extras; all data is loaded from the account service in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifySigntureActivity.class);
        context.startActivity(intent);
    }

    void showProgress(String info) {
        progressDialog = ProgressDialog.show(this, "", info, true);
        progressDialog.setCancelable(true);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_signature);

        // Must run before initView, which reads userInfo.
        userInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();

        initBar();
        initView();
    }

    private void initBar() {
        getSimpleTextTitleBar().setTitle(getString(R.string.modify_signature));
        saveButton = getSimpleTextTitleBar().initLayout();
        // Starts disabled; nothing in this class enables it again.
        saveButton.setEnabled(false);
        getSimpleTextTitleBar().showText(getString(R.string.save_btn));
        saveButton.setOnClickListener(new SignatureSaveListener(this));
    }

    private void initView() {
        signatureEdit = (EditText) findViewById(R.id.signature_edit);
        countText = (TextView) findViewById(R.id.character_count_text);

        // With a value, the cursor goes to the end and the count shows its length out of 50, so a
        // 12-character value gives "12/50"; with an empty value the count text keeps whatever the
        // layout set.
        if (!TextUtils.isEmpty(userInfo.namePinyin)) {
            signatureEdit.setText(userInfo.namePinyin);
            signatureEdit.setSelection(userInfo.namePinyin.length());
            countText.setText(userInfo.namePinyin.length() + "/50");
        } else {
            signatureEdit.setText("");
        }

        // Added after the initial setText, so prefilling the box does not fire the watcher.
        signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
    }

    public final void modifySignture(String signture) {
        showProgress(getString(R.string.modify_signature_wait_hint));
        // SignatureModifyCallback is given this activity for both of its parameters.
        ManagerProxy.getManager(IUserInfoModifyManager.class).userInfoSignTureModify(signture, new SignatureModifyCallback(this, this));
    }
}
