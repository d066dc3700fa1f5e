/*
 * Invitation screen with an editable message prefilled from the default_invite_message resource
 * and the user's display name. The resource is rendered through Html.fromHtml. The invite button
 * is handled by InviteSendClickListener, and the keyboard is hidden when the screen pauses.
 */
package com.rennonix.ga.client.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.UiHelper;
import unnamed.InviteSendClickListener;
import unnamed.ManagerProxy;
import unnamed.AccountService;

public class InviteGameFriendActivity extends SimpleTitledActivity {

    public EditText inputField;

    private View inviteButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteGameFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_game_friend);
        initView();
        // Must follow initView, which assigns inputField. The prefilled text is then logged.
        updateInputField();
        Log.i(tag, "org invite info:" + inputField.getText());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setText(R.string.invite_game_friend_title);
    }


    private void updateInputField() {
        // getMyInfo() must return non-null. The name is inserted into the resource string before
        // HTML parsing, so the whole result is parsed as HTML.
        String nickName = ManagerProxy.getManager(AccountService.class).getMyInfo().displayName;
        inputField.setText(
                Html.fromHtml(getString(R.string.default_invite_message, nickName)));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void initView() {
        inputField = (EditText) findViewById(R.id.input_box);
        inviteButton = findViewById(R.id.btn_invite);
        inviteButton.setOnClickListener(new InviteSendClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened on inputField whenever the screen pauses.
        UiHelper.hideKeyboard((Context) this, (View) inputField);
    }
}
