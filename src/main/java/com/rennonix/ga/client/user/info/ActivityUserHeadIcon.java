/*
 * Shows one account's avatar full screen in a zoomable image view. The small icon is loaded at
 * once so the view is not empty. If the account's contact has a custom face, or no contact is
 * found, a cancelable progress dialog opens and the large icon is requested with a callback bound
 * to this activity. Otherwise no large icon is fetched, and showUploadIconTips may show a hint.
 * Tapping the background text view finishes the activity.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import unnamed.UiHelper;
import unnamed.HeadIconSingleTapListener;
import unnamed.HeadIconLoadCallback;
import unnamed.Contact;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.AccountUtils;

public class ActivityUserHeadIcon extends BaseActivity implements View.OnClickListener {
    private final String logTag = getClass().getSimpleName();

    private String account;
    public Matrix matrix;

    public ProgressDialog progressDialog;
    public ImageViewTouch headImage;
    private TextView closeButton;

    public static void start(Context act, String account) {
        Intent intent = new Intent();
        intent.setClass(act, ActivityUserHeadIcon.class);
        intent.putExtra("account", account);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compatStatusColor(R.color.status_bar_head_icon);
        setContentView(R.layout.activity_user_info_head_icon);
        account = getIntent().getStringExtra("account");
        initView();
    }

    private void initView() {
        closeButton = (TextView) findViewById(R.id.txt_user_head_icon_bg);
        closeButton.setBackgroundColor(getResources().getColor(R.color.viewer_black));
        matrix = new Matrix();

        headImage = (ImageViewTouch) findViewById(R.id.img_user_head_icon_big);
        headImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The single-tap listener is handed this activity, so it can act on the public fields set
        // here.
        headImage.setSingleTapListener(new HeadIconSingleTapListener(this));

        closeButton.setOnClickListener(this);

        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, account, headImage);

        Contact cinfo = AccountUtils.getContact(account);
        // Defaults to true, so an account with no contact record still tries the large-icon load.
        boolean hasCustomFaceBmp = true;
        if (cinfo != null) {
            hasCustomFaceBmp = cinfo.hasCustomFace();
        }
        Log.d(this.logTag, "accont " + account + " hasCustomFace=" + hasCustomFaceBmp);
        // Returning here skips the progress dialog and the large-icon request entirely.
        if (!hasCustomFaceBmp) {
            showUploadIconTips();
            return;
        }
        progressDialog = ProgressDialog.show(this, "", getString(R.string.user_head_icon_loading));
        progressDialog.setCancelable(true);
        ManagerProxy.getManager(ImageLoader2.class).loadLargeIcon(account, new HeadIconLoadCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_user_head_icon_bg) {
            finish();
        }
    }

    /**
     * Shows the guild avatar tip only when the account type is 9 or 11 and the current user's
     * guild role is 1 or 2. For any other type or role it does nothing.
     */
    public final void showUploadIconTips() {
        int type = AccountUtils.getAccountType(this.account);
        if (type == 9 || type == 11) {
            int role = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
            if (role == 1 || role == 2) {
                UiHelper.showToastResString(this, R.string.guild_avatar_upload_tip);
                // When called from initView the dialog is still null, because it is created only
                // after that early-return branch.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
            }
        }
    }
}
