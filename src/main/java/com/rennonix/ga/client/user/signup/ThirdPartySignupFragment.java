/*
 * Sign-up screen shown after a third-party login. show() copies openId, accessToken, type, face
 * URL, sex and nickname from the Intent into arguments and adds the fragment over the content
 * view. onCreate reads them back into fields, onCreateView finds the views and sets the bind-code
 * field's focus listener, and onViewCreated loads the avatar, shows the nickname and wires the
 * register button. The focus and register listeners get this fragment and can read its public
 * fields.
 */
package com.rennonix.ga.client.user.signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ThirdPartyFocusListener;
import unnamed.ThirdPartyRegisterClickListener;
import unnamed.ManagerProxy;
import unnamed.ImageLoader2;

public class ThirdPartySignupFragment extends BaseFragment {

    /**
     * onCreate overwrites these defaults. getString returns null for a missing key, so the ""
     * defaults do not survive a missing extra, while loginType -1 and sex 0 do through the getInt
     * defaults.
     */
    public String accessToken = "";
    public String openId = "";
    public int loginType = -1;
    public int sex = 0;
    String faceUrl = "";
    public String nickname = "";

    ImageView avatarView;
    TextView nicknameView;
    public EditText bindCodeEdit;

    public View bindContainer;
    Button bindButton;

    public static ThirdPartySignupFragment show(FragmentManager fm, Intent intent) {
        ThirdPartySignupFragment fragment = new ThirdPartySignupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("openId", intent.getStringExtra("openId"));
        bundle.putString("accessToken", intent.getStringExtra("accessToken"));
        // A missing "type" extra gives -1 and a missing "thirdPartySex" gives 0; the matching
        // getInt calls in onCreate keep those values.
        bundle.putInt("type", intent.getIntExtra("type", -1));
        bundle.putString("thirdPartyFace", intent.getStringExtra("thirdPartyFace"));
        bundle.putInt("thirdPartySex", intent.getIntExtra("thirdPartySex", 0));
        bundle.putString("thirdPartyNickName", intent.getStringExtra("thirdPartyNickName"));
        fragment.setArguments(bundle);
        // Added over the content view without a back-stack entry; the fragment is returned before
        // commit() has run, so its views don't exist yet.
        fm.beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessToken = getArguments().getString("accessToken");
        openId = getArguments().getString("openId");
        loginType = getArguments().getInt("type", -1);
        faceUrl = getArguments().getString("thirdPartyFace");
        nickname = getArguments().getString("thirdPartyNickName");
        sex = getArguments().getInt("thirdPartySex");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.third_party_signup_fragment, container, false);
        avatarView = (ImageView) parent.findViewById(R.id.third_party_avatar);
        nicknameView = (TextView) parent.findViewById(R.id.third_party_nick_name);

        bindCodeEdit = (EditText) parent.findViewById(R.id.third_party_bind_number_edittext);
        bindContainer = parent.findViewById(R.id.third_party_bind_number_container);
        bindButton = (Button) parent.findViewById(R.id.third_party_register_btn);
        bindCodeEdit.setOnFocusChangeListener(new ThirdPartyFocusListener(this));
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done in onViewCreated, after onCreateView has found avatarView and nicknameView; faceUrl
        // is null when the Intent had no face extra.
        ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), faceUrl, avatarView, R.drawable.default_logo);
        nicknameView.setText(nickname);
        bindButton.setOnClickListener(new ThirdPartyRegisterClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window resizes for the keyboard, and the keyboard is kept hidden when the window
        // gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
