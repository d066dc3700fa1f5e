/*
 * Edits a contact's remark on a screen with a dimmed header. The "index" extra picks the mode.
 * Only index 4 shows the remark form and reads the remark, nickname and account extras. The input
 * is prefilled with the remark, or with the nickname when the remark is blank, and the cursor goes
 * at the end. Confirm hides the form, shows a progress dialog and sends the input and account to
 * ContactService.remarkContact with a callback bound to this activity. The header and cancel
 * button just finish the screen.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseActivity;

import java.util.regex.Pattern;

import unnamed.ActivityRoute;
import unnamed.ModifyTextWatcher;
import unnamed.RemarkContactCallback;
import unnamed.ManagerProxy;
import unnamed.ContactService;

@ActivityRoute(uri = "userinfomodify", params = "remark")
public class ActivityUserInfoModify extends BaseActivity implements View.OnClickListener {
    private TextView headerView;
    public EditText inputEdit;
    private ImageView clearIcon;
    public Button confirmButton;
    private Button backButton;
    public ProgressDialog progressDialog;
    /**
     * -1 when no "index" extra was given, which leaves the remark form in its layout-defined
     * visibility.
     */
    private int modifyIndex;
    private String nickname;
    private String remark;
    private LinearLayout remarkLayout;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        this.modifyIndex = getIntent().getIntExtra("index", -1);
        initView();
        signView();
    }

    public static void start(Context act, int index) {
        Intent intent = new Intent();
        // Puts only the index extra; the remark, nickname and account extras read in mode 4 are
        // not set here.
        intent.setClass(act, ActivityUserInfoModify.class).putExtra("index", index);
        act.startActivity(intent);
    }

    private void initView() {
        this.headerView = (TextView) findViewById(R.id.txt_bg);
        // Semi-transparent black, so the header dims whatever lies behind it.
        this.headerView.setBackgroundColor(Color.parseColor("#A0000000"));
        this.headerView.setOnClickListener(this);
        this.inputEdit = (EditText) findViewById(R.id.edt_user_info_modify_remark);
        this.backButton = (Button) findViewById(R.id.btn_user_info_modify_remark_cancle);
        this.confirmButton = (Button) findViewById(R.id.btn_user_info_modify_remark_confirm);
        this.clearIcon = (ImageView) findViewById(R.id.img_user_info_modefy_remark_delete);
        this.remarkLayout = (LinearLayout) findViewById(R.id.ll_user_info_modify_remark);
        this.clearIcon.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // The form's id matches no branch in onClick, so taps on the form itself do nothing.
        this.remarkLayout.setOnClickListener(this);
        if (this.modifyIndex == 4) {
            this.remarkLayout.setVisibility(View.VISIBLE);
            this.remark = getIntent().getStringExtra("remark");
            this.nickname = getIntent().getStringExtra("nickname");
            this.account = getIntent().getStringExtra("account");
            // Prefill order: the remark when set, else the nickname, so the user edits from the
            // name currently shown.
            if (StringUtils.isBlank(this.remark)) {
                this.inputEdit.setText(this.nickname);
                this.inputEdit.setSelection(this.nickname.length());
            } else {
                this.inputEdit.setText(this.remark);
                this.inputEdit.setSelection(this.remark.length());
            }
        }
        // The watcher is added after the prefill, so the initial text does not trigger it.
        this.inputEdit.addTextChangedListener(new ModifyTextWatcher(this));
    }

    private void signView() {}

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_bg) {
            finish();
        } else if (view.getId() == R.id.btn_user_info_modify_remark_cancle) {
            finish();
        } else if (view.getId() == R.id.btn_user_info_modify_remark_confirm) {
            modifyRemark(this.inputEdit.getText().toString(), this.account);
        } else if (view.getId() == R.id.img_user_info_modefy_remark_delete) {
            this.inputEdit.setText("");
        }
    }

    /**
     * Returns true only for a non-empty run of ASCII letters, digits and underscores. For example,
     * "ab_1" gives true, while "ab-1" and "" give false.
     */
    public static Boolean isMatches(String text) {
        Boolean isAccount = Boolean.valueOf(false);
        if (Pattern.compile("^[0-9a-zA-Z_]+$").matcher(text).matches()) {
            return Boolean.valueOf(true);
        }
        return isAccount;
    }

    private void modifyRemark(String remark, String account) {
        // The header turns transparent and the form is hidden, so only the progress dialog is
        // visible while saving.
        this.headerView.setBackgroundColor(getResources().getColor(R.color.transparent_background));
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.contact_remark_saving));
        this.remarkLayout.setVisibility(View.GONE);
        ManagerProxy.getManager(ContactService.class).remarkContact(account, remark, new RemarkContactCallback(this, this));
    }
}
