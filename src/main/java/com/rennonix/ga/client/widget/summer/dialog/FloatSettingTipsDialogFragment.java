/*
 * Shows a tip dialog about the floating-window permission, with the title and body text chosen by
 * ROM and device checks from SystemHelper. Its help button dismisses the dialog and opens a
 * matching help web page. Dismissing it in any way marks the floating help as read in
 * UserSettings.
 */
package com.rennonix.ga.client.widget.summer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.UserSettings;

public class FloatSettingTipsDialogFragment extends BaseDialogFgm implements View.OnClickListener {
    Button closeButton;
    Button helpButton;
    TextView titleText;
    TextView contentText;

    public FloatSettingTipsDialogFragment() {
    }

    public static FloatSettingTipsDialogFragment newInstance() {
        return new FloatSettingTipsDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_float_setting_tips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.closeButton = (Button) view.findViewById(R.id.dialog_cancel);
        this.helpButton = (Button) view.findViewById(R.id.dialog_confirm);
        this.titleText = (TextView) view.findViewById(R.id.dialog_content);
        this.contentText = (TextView) view.findViewById(R.id.dialog_content_second);
        // The checks run in order (ROM check, then two device checks) and the first match wins; if
        // none matches, the layout's own texts stay.
        if(SystemHelper.Rom.isMIUI_V5_OR_V6(this.getActivity())) {
            this.titleText.setText(R.string.float_permission_tips_title_miui);
            this.contentText.setText(R.string.float_permission_tips_content_miui);
        } else if(SystemHelper.Device.isHuawei()) {
            this.titleText.setText(R.string.float_permission_tips_title_huawei);
            this.contentText.setText(R.string.float_permission_tips_content_huawei);
        } else if(SystemHelper.Device.isVIVO()) {
            this.titleText.setText(R.string.float_permission_tips_title_vivo);
            this.contentText.setText(R.string.float_permission_tips_content_vivo);
        }

        this.closeButton.setOnClickListener(this);
        this.helpButton.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This sets the same read flag that FloatSettingMIUIV7DialogFragment sets on dismissal.
        UserSettings userSettingsManager = ManagerProxy.getManager(UserSettings.class);
        userSettingsManager.setReadFloatHelp(true);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.dialog_cancel:
                this.dismiss();
                break;
            case R.id.dialog_confirm:
                // The dialog is dismissed before any page opens. The checks here run device first,
                // then ROM, which is a different order from onViewCreated; with no match, only the
                // dismissal happens.
                this.dismiss();
                if(SystemHelper.Device.isHuawei()) {
                    NavigationUtil.openWebPageWithoutRightButton(this.getActivity(), "http://app.example/help/index.html#!/page/voice_ball_help/huawei.html");
                } else if(SystemHelper.Rom.isMIUI_V5_OR_V6(this.getActivity())) {
                    NavigationUtil.openWebPageWithoutRightButton(this.getActivity(), "http://app.example/help/index.html#!/page/voice_ball_help/hongmi.html");
                } else if(SystemHelper.Device.isVIVO()) {
                    NavigationUtil.openWebPageWithoutRightButton(this.getActivity(), "http://app.example/help/index.html#!/page/voice_ball_help/vivo.html");
                }
        }

    }
}
