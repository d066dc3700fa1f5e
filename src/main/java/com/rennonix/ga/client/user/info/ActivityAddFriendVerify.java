package com.rennonix.ga.client.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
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

/**
 * Screen for writing the message sent with a friend request. The target account and nickname come
 * from the intent extras under accountKey and nicknameKey.
 */
public class ActivityAddFriendVerify extends SimpleTitledActivity {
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
        // Request code 0 is the only one used here, so the caller's onActivityResult can only tell
        // this screen apart by that code.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903168);
        bundleIntentData();
        initView();
    }

    private void bundleIntentData() {
        account = getIntent().getStringExtra(accountKey);
        nickname = getIntent().getStringExtra(nicknameKey);
    }

    private void initView() {
        getWindow().setSoftInputMode(16);
        getSimpleTextTitleBar().setTitle(getString(2131166982));
        titleActionView = getSimpleTextTitleBar().initLayout();
        getSimpleTextTitleBar().showText(getString(2131167214));
        titleActionView.setOnClickListener(new AddFriendSendClickListener(this));
        verifyInput = (EditText) findViewById(2131624561);
        countView = (TextView) findViewById(2131624563);
        // Prefills the field with a fixed string resource followed by the nickname.
        verifyInput.setText(getString(2131166536) + this.nickname);
        clearContainer = (LinearLayout) findViewById(2131624562);
        // The watcher is added after the prefill setText, so the prefill does not go through it.
        // That is why the counter is set by hand below.
        verifyInput.addTextChangedListener(new AddFriendVerifyTextWatcher(this));
        Editable edit = verifyInput.getEditableText();
        // Selects the whole prefill so the first keystroke replaces it rather than appending to
        // it.
        Selection.setSelection(edit, 0, edit.length());
        // Counter shows the current length over 15; a 9-character prefill shows "9/15".
        countView.setText(verifyInput.getText().toString().length() + "/15");
        clearContainer.setOnClickListener(new AddFriendClearClickListener(this));
    }

    /**
     * Sends whatever the field holds when called, including an untouched prefill or an empty
     * string.
     */
    public final void requestAddFriend() {
        UiHelper.showLoadingMessage(this, getString(2131166985));
        ManagerProxy.getManager(ContactService.class).addContact(this.account, this.verifyInput.getText().toString(),
                new AddFriendVerifyResultCallback(this, this));
    }
}
