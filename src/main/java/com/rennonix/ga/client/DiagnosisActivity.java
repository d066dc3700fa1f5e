/*
 * Runs a diagnosis over three web pages and shows its output. onActivityCreate finds the result
 * views and creates the buffer before calling DeviceInfo.diagnose with the URL list and a
 * DiagnosisCallback built on this activity, since diagnosisBack writes to those fields. Each text
 * passed to diagnosisBack is appended, so the view shows every message so far, scrolled to the
 * newest.
 */
package com.rennonix.ga.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.DeviceInfo;
import unnamed.DiagnosisCallback;
import unnamed.ManagerProxy;
import unnamed.TitleMode;

public class DiagnosisActivity extends BaseTitleActivity {

    private TextView resultText;
    private ScrollView resultScroll;
    /**
     * Grows for the activity's lifetime; nothing here clears it.
     */
    private StringBuffer resultBuffer;

    public static void start(Context context) {
        Intent starter = new Intent(context, DiagnosisActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        resultText = (TextView) findViewById(R.id.tv_result);
        resultScroll = (ScrollView) findViewById(R.id.scroll);
        resultBuffer = new StringBuffer();
        diagnosis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis;
    }

    @Override
    public void initTitleBar(TitleBarView titleLayoutView) {
        titleLayoutView.setMode(TitleMode.MODE_CENTER);
        titleLayoutView.setTitleText("诊断");
    }

    @Override
    public void onTitleViewClick(String flag) {
        // Only the left icon is handled, as a back press; other flags do nothing.
        if (flag.equals("LEFT_FIRST_ICON")) {
            onBackPressed();
        }
    }

    private void diagnosis() {
        DeviceInfo.diagnose(this, getDiagnosisUrls(), new unnamed.DiagnosisCallback(this));
    }

    public final void diagnosisBack(String msg) {
        resultBuffer.append(msg);
        resultText.setText(resultBuffer.toString());
        // Scrolling to FOCUS_DOWN keeps the latest appended text in view.
        resultScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public List<String> getDiagnosisUrls() {
        List<String> urls = new ArrayList<String>();
        // The pages' servers are settings (svr_inf, as the socket's address is), the public ones by default.
        String missionHost = ResourceHelper.getPreferencesProxy("svr_inf").getString("mission", "http://203.0.113.10");
        String webHost = ResourceHelper.getPreferencesProxy("svr_inf").getString("web", "http://app.example");
        // The host is joined into the format pattern, then %d takes the account uid and the
        // version value; with uid 1001 and version 5 the path ends
        // /mission/index.html?uid=1001&version=5.
        urls.add(String.format(missionHost + "/mission/index.html?uid=%d&version=%d", unnamed.ManagerProxy.getManager(AccountService.class).getMyUid(), VersionUtil.getVersionInBit(this)));
        urls.add(webHost + "/project/game_active/index.html");
        urls.add(webHost + "/help/index.html#!/entering/voice_ball_help.html");
        return urls;
    }
}
