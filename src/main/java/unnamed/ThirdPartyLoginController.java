/*
 * Drives QQ and WeChat sign-in through ShareSDK: a button click marks the login as in progress,
 * schedules a delayed loading hint and starts platform authorization with this object as listener.
 * The platform answers through onComplete, onCancel or onError, each of which detaches the
 * listener from the current platform and posts a runnable to the main looper, where the follow-up
 * runs. The loading and finished flags are shared with those runnables, and the platform field
 * must be set before the getters that read its stored user data are called.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.signup.ActThirdPartySignup;

import java.util.HashMap;

public class ThirdPartyLoginController implements View.OnClickListener, PlatformActionListener {

    private final static String TAG = "ThirdPartyLoginController";
    boolean loading = false; 
    /**
     * Set by cancel and error so a pending LoginHintRunnable skips the loading message.
     */
    boolean finished = false;

    Activity activity;
    String platformName = "";
    Platform platform;
    /**
     * 1 after loginByQQ, 2 after loginByWeChat, -1 before either.
     */
    int loginType = -1;

    /**
     * Wires no buttons; callers start a login with loginByQQ or loginByWeChat.
     */
    public ThirdPartyLoginController(Activity activity) {
        this.activity = activity;
    }

    public ThirdPartyLoginController(Activity activity, View view) {
        this.activity = activity;

        view.findViewById
                (R.id.qqLoginBtn).setOnClickListener(this);
        view.findViewById(R.id.wechatLoginBtn).setOnClickListener(this);
    }

    public void loginByQQ() {
        Log.i(TAG, "loginByQQ");
        platformName = QQ.NAME;
        platform = ShareSDK.getPlatform(platformName);
        loginType = 1;
        platform.removeAccount(true);
        platform.SSOSetting(false);
        // The listener is registered before authorize so the result callbacks reach this
        // controller.
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    public void loginByWeChat() {
        Log.i(TAG, "loginByWeChat");
        loginType = 2;
        platformName = Wechat.NAME;
        platform = ShareSDK.getPlatform(Wechat.NAME);

        platform.removeAccount();
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    @Override
    public void onClick(View view) {
        loading = true;
        finished = false;
        // The hint shows only if no cancel or error arrives within the 100 ms delay; the flags are
        // reset first for that check.
        new Handler().postDelayed(new LoginHintRunnable(this), 100);
        switch (view.getId()) {
            case R.id.qqLoginBtn:
                loginByQQ();
                break;
            case R.id.wechatLoginBtn:
                loginByWeChat();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Platform cancelledPlatform, int action) {
        Log.d(TAG, "onCancel " + action);
        if (platform != null) {
            Log.i(TAG, "remove listener for cancel");
            platform.setPlatformActionListener(null);
        }
        finished = true;
        loading = false;
        // Posted to the main looper so follow-up work runs on the UI thread whatever thread
        // delivered the callback.
        new Handler(Looper.getMainLooper()).post(new LoginCancelRunnable(this));
    }

    @Override
    public void onComplete(Platform completedPlatform, int action, HashMap<String, Object> result) {
        Log.i(TAG, "onComplete " + completedPlatform + "; " + action);
        if (platform != null) {
            Log.i(TAG, "remove listener for complete");
            platform.setPlatformActionListener(null);
        }
        // The listener is detached from the old platform, which is then replaced by the one that
        // completed.
        platform = completedPlatform;
        loading = true;
        finished = false;
        // ThirdPartyLoginRunnable reads the id and token from this platform on the main thread.
        new Handler(Looper.getMainLooper()).post(new ThirdPartyLoginRunnable(this));
    }

    public String getUserId() {
        // Throws NullPointerException if no login has set platform yet.
        String id = platform.getDb().getUserId();
        Log.i(TAG, "getUserId " + id);
        return id;
    }

    public String getToken() {
        return platform.getDb().getToken();
    }

    public int getLoginType() {
        Log.i(TAG, "type %d", loginType);
        return loginType;
    }

    @Override
    public void onError(Platform failedPlatform, int action, Throwable throwable) {
        finished = true;
        if (platform != null) {
            Log.i(TAG, "remove listener for error");
            platform.setPlatformActionListener(null);
        }
        loading = false;
        Log.d(TAG, "onError " + action);
        new Handler(Looper.getMainLooper()).post(new LoginErrorToastRunnable(this));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void dismissLoading() {
        UiHelper.dismissLoading();
    }

    public void onLoginReset() {
    }

    public void jumpToThirdPartySignup() {
        loading = false;
        Intent intent = new Intent();
        intent.setClass(activity, ActThirdPartySignup.class);
        intent.putExtra("openId", getUserId());
        intent.putExtra("accessToken", getToken());
        intent.putExtra("type", getLoginType());
        intent.putExtra("thirdPartyFace", getPlatform().getDb().getUserIcon());
        intent.putExtra("thirdPartyNickName", getPlatform().getDb().getUserName());
        String gender = getPlatform().getDb().getUserGender();
        // Gender text maps to a flag: empty or m gives 1, any other value such as f gives 0.
        if (StringUtils.isEmpty(gender)) {
            intent.putExtra("thirdPartySex", 1);
        } else if (gender.equals("m")) {
            intent.putExtra("thirdPartySex", 1);
        } else {
            intent.putExtra("thirdPartySex", 0);
        }
        activity.startActivity(intent);
    }
}
