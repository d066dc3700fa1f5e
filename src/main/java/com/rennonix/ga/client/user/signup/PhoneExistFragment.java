/*
 * Screen shown when a phone number used at signup already has an account. It reads the pending
 * signup data from its arguments, shows the existing nickname and avatar, and offers a login
 * button. Click listeners receive this fragment and reach its public fields and its two callbacks,
 * loginCallback and signupCallback, which also wrap this fragment.
 */
package com.rennonix.ga.client.user.signup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ManagerProxy;
import unnamed.PhoneExistCallback;
import unnamed.PhoneExistRestCallback;
import unnamed.PhoneExistLoginClickListener;
import unnamed.PhoneExistRestClickListener;
import unnamed.PhoneRegisterService;
import unnamed.ResultCallback;
import unnamed.TipDialog;

public class PhoneExistFragment extends BaseFragment {
    String nickname;
    public String newNickname;
    public String phone;
    public String password;
    public String verifyCode;
    public int gender;
    public int uid;
    Uri preuploadFace;
    Bitmap smallFace;

    TextView titleText;
    ImageView faceView;
    Button confirmButton;
    Button skipButton;

    public PhoneRegisterService accountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every field keeps its default (null or 0) and the nickname shows
        // blank. accountService is fetched either way.
        if(getArguments() != null) {
            nickname = getArguments().getString("nickname");
            newNickname = getArguments().getString("newnickname");
            phone = getArguments().getString("phone");
            password = getArguments().getString("pwd");
            verifyCode = getArguments().getString("code");
            gender = getArguments().getInt("gender");
            uid = getArguments().getInt("uid");
            preuploadFace = getArguments().getParcelable("preuploadface");
            smallFace = getArguments().getParcelable("smallface");
        }

        accountService = ManagerProxy.getManager(PhoneRegisterService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_signup_exist_phone, null);

        confirmButton = (Button) view.findViewById(R.id.user_login);
        skipButton = (Button) view.findViewById(R.id.user_reset);
        titleText = (TextView) view.findViewById(R.id.user_nick_name);
        faceView = (ImageView) view.findViewById(R.id.user_face);

        titleText.setText(nickname);
        // The avatar is replaced only when the arguments carried a bitmap; otherwise the layout's
        // own image stays.
        if(smallFace != null)
            faceView.setImageBitmap(smallFace);

        confirmButton.setOnClickListener(new PhoneExistLoginClickListener(this));
        skipButton.setOnClickListener(new PhoneExistRestClickListener(this));

        // The reset button is hidden right after its listener is attached, so only the login
        // action can be reached.
        skipButton.setVisibility(View.GONE);

        return view;
    }

    TipDialog titleBar = null;

    @Override
    public void onResume() {
        super.onResume();

        // The title is set only once a title bar has been assigned, since this field starts null.
        if(titleBar != null) {
            titleBar.setTitleRes(R.string.phone_registered_title);
        }
    }

    /**
     * Both callbacks are created when the fragment object is constructed, before onCreate fills
     * the fields they can reach through it.
     */
    public ResultCallback loginCallback = new PhoneExistCallback(this, this);
    public ResultCallback signupCallback = new PhoneExistRestCallback(this, this);

}
