/*
 * Shows the screen for a phone number that already has an account. The static show() packs a
 * contact's displayName, alias, remark, status, uid and avatar, plus a code, a new nickname and a
 * pending face Uri, into arguments. It then pops the top back-stack entry and replaces the content
 * view with this fragment. onCreate unpacks those arguments into fields and looks up the
 * PhoneRegisterService; the callbacks and listeners built with this fragment get the instance
 * itself. onCreateView shows the stored nickname and avatar and wires the next and back buttons,
 * and onResume blanks the title of any dialog passed to setResumeCallback.
 */
package com.rennonix.ga.client.user.signup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.TipDialog;
import unnamed.PhoneExistResultCallback;
import unnamed.PhoneExistLoginResultCallback;
import unnamed.RegExistPhoneLoginListener;
import unnamed.PhoneExistBackListener;
import unnamed.ContactInfo2;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;
import unnamed.PhoneRegisterService;

public class SummerPhoneExistFragment extends BaseFragment {

    /**
     * Looked up in onCreate, so it is null before then; public so code holding this fragment can
     * reach it.
     */
    public PhoneRegisterService accountService;

    TextView nicknameView;
    ImageView faceView;
    Bitmap smallFace;
    String nickname;

    String newNickname;
    public String phone;
    public String pwd;
    int gender;
    public int uid;
    public String code;

    Button nextButton;

    Uri preUploadFace;

    /**
     * Both callbacks are built when the fragment is constructed, before onCreate fills phone, pwd,
     * uid and code, so they see those fields only as they stand when invoked.
     */
    public ResultCallback phoneExistCallback = new PhoneExistResultCallback(this, this);

    ResultCallback phoneExistDelegate = new PhoneExistLoginResultCallback(this, this);

    /**
     * Stays null until setResumeCallback is called, and onResume skips it while null.
     */
    TipDialog resumeCallback = null;

    public void setResumeCallback(TipDialog dialog) {
        resumeCallback = dialog;
    }

    /**
     * The contact's fields go under other keys: displayName as "nickname", alias as "pwd", remark
     * as "phone", status as "gender"; onCreate must read the same keys. The fragment is returned
     * right after commit(), which runs later, so its views don't exist yet for the caller.
     */
    public static SummerPhoneExistFragment show(FragmentManager fm, ContactInfo2 contact, String code, String nickname, Uri preUploadFace) {
        SummerPhoneExistFragment fragment = new SummerPhoneExistFragment();
        Bundle args = new Bundle();
        args.putString("nickname", contact.displayName);
        args.putString("newnickname", nickname); // 新昵称
        args.putString("pwd", contact.alias);
        args.putString("phone", contact.remark);
        args.putInt("gender", contact.status);
        args.putInt("uid", contact.uid);
        args.putString("code", code);
        args.putParcelable("smallface", contact.avatar);
        args.putParcelable("preuploadface", preUploadFace);
        fragment.setArguments(args);

        // Queued ahead of the replace, so the screen on top of the back stack is dropped and
        // pressing back here does not return to it.
        fm.popBackStack();

        FragmentTransaction fmTransaction = fm.beginTransaction();
        fmTransaction.replace(android.R.id.content, fragment);
        fmTransaction.addToBackStack("");
        fmTransaction.commit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, as when the system creates the fragment without show(), the fields
        // keep their defaults: null strings and 0 for gender and uid.
        if (getArguments() != null) {
            nickname = getArguments().getString("nickname");
            newNickname = getArguments().getString("newnickname");
            phone = getArguments().getString("phone");
            pwd = getArguments().getString("pwd");
            code = getArguments().getString("code");
            gender = getArguments().getInt("gender");
            uid = getArguments().getInt("uid");
            preUploadFace = getArguments().getParcelable("preuploadface");
            smallFace = getArguments().getParcelable("smallface");
        }
        accountService = ManagerProxy.getManager(PhoneRegisterService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.summer_phone_exist_fragment, container, false);
        nextButton = (Button) parent.findViewById(R.id.next_btn);

        nicknameView = (TextView) parent.findViewById(R.id.name);
        faceView = (ImageView) parent.findViewById(R.id.avatar);

        nicknameView.setText(nickname);
        // A null avatar leaves the image the layout defines.
        if (smallFace != null) {
            faceView.setImageBitmap(smallFace);
        }

        nextButton.setOnClickListener(new RegExistPhoneLoginListener(this));

        parent.findViewById(R.id.back_btn).setOnClickListener(new PhoneExistBackListener(this));
        return parent;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCallback != null) {
            // Runs on every resume, not only the first, so the title is blanked again after coming
            // back from another screen.
            resumeCallback.setTitleText("");
        }
    }

}
