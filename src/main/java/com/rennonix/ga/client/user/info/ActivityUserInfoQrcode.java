/*
 * Shows the signed-in user's display name and small avatar under a title set through
 * ConfirmDialog. User info is read once in onCreate, before initView dereferences it. start
 * launches the screen with no extras.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.ImageLoader2;
import unnamed.AccountService;

public class ActivityUserInfoQrcode extends BaseActivity {
    private ContactInfo2 myInfo;
    private ConfirmDialog titleBar;
    private ImageView qrcodeView;
    private TextView nicknameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_qrcode);
        myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        initView();
    }

    private void initView() {
        this.qrcodeView = (ImageView) findViewById(R.id.img_user_info_qrcode_userheadicon);
        this.nicknameView = (TextView) findViewById(R.id.txt_user_info_qrcode_nickname);
        // ConfirmDialog is built with this activity and used here only to set the screen title.
        this.titleBar = new ConfirmDialog(this);
        this.titleBar.setTitle(getString(R.string.my_qrcode_title));
        this.nicknameView.setText(this.myInfo.displayName);
        // The avatar is loaded by account into the image view bound just above.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, this.myInfo.account, this.qrcodeView);
    }

    public static void start(Context act) {
        Intent intent = new Intent();
        intent.setClass(act, ActivityUserInfoQrcode.class);
        act.startActivity(intent);
    }
}
