/*
 * Collects the verification message sent with a friend request. startForResult passes the target
 * account and nickname as extras, and onCreate reads them before building the screen. The input is
 * prefilled with a prefix string plus the nickname, the whole text is selected and a length
 * counter is shown. The title-bar action's listener gets this activity and can call
 * requestAddFriend. That method shows a loading message and sends the account and the current
 * input to ContactService.addContact, with a callback bound to this activity.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.UiHelper;
import unnamed.AddFriendSendClickListener;
import unnamed.AddFriendVerifyTextWatcher;
import unnamed.AddFriendClearClickListener;
import unnamed.AddFriendVerifyResultCallback;
import unnamed.ManagerProxy;
import unnamed.ContactService;

public class ActivityAddFriendVerify extends SimpleTitledActivity {
    /**
     * Extra key names are shared by startForResult and bundleIntentData, so both sides use the
     * same keys.
     */
    public static String accountKey = "account";
    public static String nicknameKey = "nickname";
    private String account;
    private String nickname;
    public EditText verifyInput;
    public TextView countView;
    public TextView titleActionView;
    public LinearLayout clearContainer;

    public static void startForResult(BaseActivity activity, String account, String nickname) {
        Intent intent = new Intent(activity, ActivityAddFriendVerify.class);
        intent.putExtra(accountKey, account);
        intent.putExtra(nicknameKey, nickname);
        // Request code 0 is used, so the caller's onActivityResult sees requestCode 0 for this
        // screen.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_addfriend_verify);
        // Extras must be read before initView, because initView builds the prefilled text from
        // nickname.
        bundleIntentData();
        initView();
    }

    private void bundleIntentData() {
        account = getIntent().getStringExtra(accountKey);
        nickname = getIntent().getStringExtra(nicknameKey);
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSimpleTextTitleBar().setTitle(getString(R.string.add_friend_verify_title));
        titleActionView = getSimpleTextTitleBar().initLayout();
        getSimpleTextTitleBar().showText(getString(R.string.send_button));
        titleActionView.setOnClickListener(new AddFriendSendClickListener(this));
        verifyInput = (EditText) findViewById(R.id.edt_addfrind_verify);
        countView = (TextView) findViewById(R.id.txt_addfrind_verify_size);
        verifyInput.setText(getString(R.string.add_friend_verify_prefix) + this.nickname);
        clearContainer = (LinearLayout) findViewById(R.id.view_delete_text);
        // The watcher is attached after the prefill, so the initial text never reaches it. The
        // counter below is therefore set once by hand.
        verifyInput.addTextChangedListener(new AddFriendVerifyTextWatcher(this));
        Editable edit = verifyInput.getEditableText();
        // Selecting the whole prefilled text lets the first keystroke replace it.
        Selection.setSelection(edit, 0, edit.length());
        // Shows the current length over 15; for example, 12 characters of prefilled text display
        // as "12/15".
        countView.setText(verifyInput.getText().toString().length() + "/15");
        clearContainer.setOnClickListener(new AddFriendClearClickListener(this));
    }

    public final void requestAddFriend() {
        UiHelper.showLoadingMessage(this, getString(R.string.add_friend_sending));
        ManagerProxy.getManager(ContactService.class).addContact(this.account, this.verifyInput.getText().toString(),
                new AddFriendVerifyResultCallback(this, this));
    }
}
