/*
 * Receives the outcome a recharge lottery page reports and clears the matching entry in
 * RechargeLotteryService. The only registered method, "result", posts work to the UI thread that
 * reads the service's current skip-WebView key and removes the lottery info stored under it. A
 * boolean flag passed to the service depends on the result text. The class-level invoke required
 * by IApiMethod returns null and is not registered in methodMap here.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.RechargeLotteryService;
import unnamed.UiHelper;

/**
 * 充值抽奖模块
 */
public class RechargeLotteryModule extends BaseModule implements IApiModule.IApiMethod {

    public static final String MODULE_NAME = "rechargeLottery";

    /**
     * Method name under which the result handler is registered.
     */
    private static final String RESULT = "result";//抽奖结果

    public RechargeLotteryModule(Activity activity, WebView webView) {
        super(activity, webView);
        methodMap.put(RESULT, result);
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public String invoke(String param, JsCallback callback) {
        return null;
    }

    private IApiModule.IApiMethod result = new IApiModule.IApiMethod() {

        @Override
        public String invoke(final String param, JsCallback callback) {
            // An empty or null result shows a toast and leaves the stored lottery info untouched.
            if (TextUtils.isEmpty(param)) {
                UiHelper.showToastMessage(activity, "缺少有效的返回结果");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The key is read when the runnable executes on the UI thread, not when
                        // the page calls.
                        String skipWebViewKey = ManagerProxy.getManager(RechargeLotteryService.class).getSkipWebViewInfoKey();
                        if (StringUtils.isBlank(param)) {
                            return;
                        }

                        Log.i(myTag, "param = " + param);
                        // "No qualification" and "success" both remove with true; any other text,
                        // such as "failed", removes with false.
                        if (param.equals("No qualification")) {
                            ManagerProxy.getManager(RechargeLotteryService.class).removeRechargeLotteryInfoByKey(skipWebViewKey, true);
                        } else if (param.equals("success")) {
                            ManagerProxy.getManager(RechargeLotteryService.class).removeRechargeLotteryInfoByKey(skipWebViewKey, true);
                        } else {
                            ManagerProxy.getManager(RechargeLotteryService.class).removeRechargeLotteryInfoByKey(skipWebViewKey, false);
                        }
                    }
                });
            }
            // Returns null at once, before the posted removal has run.
            return null;
        }
    };
}
