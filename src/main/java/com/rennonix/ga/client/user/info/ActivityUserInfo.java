/*
 * Displays and edits the signed-in user's own profile. onCreate loads the user's info, binds the
 * rows and listeners, fills the text views once and registers four event handlers keyed by this
 * activity. Row taps open a nickname or sex dialog, the QR-code or signature screen, or the avatar
 * flow. The avatar flow runs through onActivityResult. A picked picture (request 1) or a camera
 * photo (request 10) goes to a crop screen that writes to the account's temp upload URI. The crop
 * result (request 3) is then decoded and uploaded behind a progress dialog, and completion goes to
 * iconUploadCallback.
 */
package com.rennonix.ga.client.user.info;

import com.rennonix.ga.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BackActionActivity;
import com.rennonix.ga.client.picture.PictureActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ActivityRoute;
import unnamed.AvatarCropHelper;
import unnamed.ConfirmDialog;
import unnamed.PictureChooseHelper;
import unnamed.CameraCapture;
import unnamed.UserInfoBackClickListener;
import unnamed.IconUploadCallback;
import unnamed.NicknameChangeHandler;
import unnamed.UserInfoModifyHandler;
import unnamed.SignatureChangeHandler;
import unnamed.IconUpdateHandler;
import unnamed.ContactInfo2;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;
import unnamed.GuildSessionManager;
import unnamed.ImageLoader2;
import unnamed.AccountService;

@ActivityRoute(uri = "userinfo", params = {}, paramTypes = 1)
public class ActivityUserInfo extends BackActionActivity implements View.OnClickListener {
    private final String logTag = getClass().getSimpleName();
    // Read once in onCreate, and assignView uses it only then. The text rows are not refreshed by
    // this activity itself after creation.
    private ContactInfo2 myInfo;
    private GuildSessionManager dataService;
    public AccountService userManager;
    private ConfirmDialog titleBar;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView signatureView;
    public TextView sexView;
    public TextView remarkView;
    private RelativeLayout avatarLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout qrcodeLayout;
    private LinearLayout signatureLayout;
    private RelativeLayout sexLayout;
    // Kept as fields so the same instances built here are the ones registered with EventCenter in
    // onCreate.
    private NicknameChangeHandler nicknameChangeHandler = new NicknameChangeHandler(this, null);
    private UserInfoModifyHandler modifyHandler = new UserInfoModifyHandler(this, null);
    private IconUpdateHandler iconUpdateHandler = new IconUpdateHandler(this, null);
    private SignatureChangeHandler signatureChangeHandler = new SignatureChangeHandler(this, null);
    // Set from the decoded crop result. A failed decode leaves it null, which skips the upload.
    public Bitmap pickedBitmap = null;
    // Built at field initialisation with this activity for both arguments, then passed to
    // uploadIcon in onActivityResult.
    ResultCallback iconUploadCallback = new IconUploadCallback(this, this);
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // myInfo must be set before assignView, which dereferences it for every row.
        myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        this.dataService = ManagerProxy.getManager(GuildSessionManager.class);
        this.userManager = ManagerProxy.getManager(AccountService.class);
        initView();
        assignView();
        // Registration comes after initView and assignView, so the view fields are already set
        // when any handler can run.
        EventCenter.addHandlerWithSource(this, this.modifyHandler);
        EventCenter.addHandlerWithSource(this, this.nicknameChangeHandler);
        EventCenter.addHandlerWithSource(this, this.iconUpdateHandler);
        EventCenter.addHandlerWithSource(this, this.signatureChangeHandler);
    }

    public static void start(Context act) {
        Intent intent = new Intent();
        intent.setClass(act, ActivityUserInfo.class);
        act.startActivity(intent);
    }

    private void initView() {
        this.avatarView = (ImageView) findViewById(R.id.img_user_info_head);
        this.nicknameView = (TextView) findViewById(R.id.txt_user_info_nick_name);
        this.signatureView = (TextView) findViewById(R.id.txt_user_info_account);
        this.sexView = (TextView) findViewById(R.id.txt_user_info_sex);
        this.remarkView = (TextView) findViewById(R.id.txt_user_info_signture);
        this.avatarLayout = (RelativeLayout) findViewById(R.id.rl_user_info_head);
        this.nicknameLayout = (RelativeLayout) findViewById(R.id.ll_user_info_nick_name);
        this.accountLayout = (RelativeLayout) findViewById(R.id.ll_user_info_account);
        this.qrcodeLayout = (RelativeLayout) findViewById(R.id.rl_user_info_qrcode);
        this.signatureLayout = (LinearLayout) findViewById(R.id.ll_user_info_signture);
        this.sexLayout = (RelativeLayout) findViewById(R.id.rl_user_info_sex);
        this.qrcodeLayout.setOnClickListener(this);
        this.avatarLayout.setOnClickListener(this);
        this.nicknameLayout.setOnClickListener(this);
        this.signatureLayout.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        this.sexLayout.setOnClickListener(this);
        this.titleBar = new ConfirmDialog(this);
        this.titleBar.setTitle(getString(R.string.user_info_title));
        findViewById(R.id.logout).setOnClickListener(new UserInfoBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the avatar is reloaded after returning from the crop or
        // head-icon screens.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, this.myInfo.account, this.avatarView);
    }

    private void assignView() {
        this.nicknameView.setText(this.myInfo.displayName);
        this.signatureView.setText(this.myInfo.nickName);
        // A status of 1 shows the male label; any other value shows the female label.
        this.sexView.setText(this.myInfo.status == 1 ? getString(R.string.user_info_gender_male) : getString(R.string.user_info_sex_female));
        // A blank or null namePinyin shows the "not set" text; otherwise the value itself is
        // shown.
        if (StringUtils.isBlank(this.myInfo.namePinyin) || this.myInfo.namePinyin == null) {
            this.remarkView.setText(getString(R.string.user_info_not_set));
        } else {
            this.remarkView.setText(this.myInfo.namePinyin);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_user_info_head) {
            choosePicture();
        } else if (view.getId() == R.id.ll_user_info_nick_name) {
            new DialogModifyNickname().show(getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.ll_user_info_account) {
            // no action for the account row
        } else if (view.getId() == R.id.rl_user_info_qrcode) {
            ActivityUserInfoQrcode.start(this);
        } else if (view.getId() == R.id.ll_user_info_signture) {
            ModifySigntureActivity.start(this);
        } else if (view.getId() == R.id.img_user_info_head) {
            // With a custom face, the full-screen viewer opens for the user's account. Without one
            // there is nothing to view, so the tap starts the picker like the avatar row.
            if (ManagerProxy.getManager(AccountService.class).getMyInfo().customFace) {
                startActivity(new Intent(this, ActivityUserHeadIcon.class).putExtra("account", ManagerProxy.getManager(AccountService.class).getMyInfo().getAccount()).putExtra("type", 2));
            } else {
                choosePicture();
            }
        } else if (view.getId() == R.id.rl_user_info_sex) {
            new DialogModifySex().show(getSupportFragmentManager(), "");
        }
    }

    private void choosePicture() {
        // The chosen image comes back through onActivityResult.
        PictureChooseHelper.startFromActivity(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picked path is read from the extra named by PictureActivity's simple class
                // name. If data is null, the case breaks without action.
                case 1:
                    if (data != null) {
                        cropImage(data.getStringExtra(PictureActivity.class.getSimpleName()));
                        return;
                    }
                    break;
                // Crop result. A blank action means the image is at data's URI or, failing that,
                // at the temp upload URI. A non-blank action is itself parsed as the image URI.
                case 3:
                    if (data != null) {
                        String failAction = data.getAction();
                        if (StringUtils.isBlank(failAction)) {
                            if (data.getData() != null) {
                                this.pickedBitmap = decodeUriAsBitmap(data.getData());
                            } else {
                                this.pickedBitmap = decodeUriAsBitmap(ManagerProxy.getManager(ImageLoader2.class).getTempUploadIconUri(ManagerProxy.getManager(AccountService.class).getMyAccount()));
                            }
                        } else if (failAction != null) {
                            this.pickedBitmap = decodeUriAsBitmap(Uri.parse(failAction));
                        }
                        // The upload starts only when decoding produced a bitmap; a failed decode
                        // ends silently.
                        if (this.pickedBitmap != null) {
                            this.progressDialog = ProgressDialog.show(this, "", getString(R.string.avatar_uploading), true);
                            this.progressDialog.setCancelable(true);
                            ManagerProxy.getManager(ImageLoader2.class).uploadIcon(ManagerProxy.getManager(AccountService.class).getMyAccount(), this.pickedBitmap, this.iconUploadCallback);
                        }
                        break;
                    }
                    // Reached only when the crop result carried no Intent.
                    Log.d(this.logTag, "crop image result data is null");
                    break;
                case 10:
                    // The photo path comes from CameraCapture rather than from data, so a null
                    // data Intent still crops.
                    cropImage(CameraCapture.getCapturedPath(this));
                    break;
                default:
                    break;
            }
        }
    }

    private void cropImage(String pathString) {
        // A null or empty path, as after an aborted capture, is logged and no crop starts.
        if (!TextUtils.isEmpty(pathString)) {
            // The crop writes to the same temp upload URI that request 3 falls back to when the
            // result has no data URI.
            AvatarCropHelper.startCropForActivity(this, pathString, ManagerProxy.getManager(ImageLoader2.class).getTempUploadIconUri(ManagerProxy.getManager(AccountService.class).getMyAccount()));
        } else {
            Log.i(this.logTag, "crop image picture pathString is empty");
        }
    }

    // Opens the URI through the ContentResolver and decodes it. Returns null when the file is
    // missing or decoding fails, and closes the stream in finally either way.
    private Bitmap decodeUriAsBitmap(Uri fileUri) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(fileUri);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }
}
