/*
 * Exposes page-level UI and sharing actions to JavaScript running in a WebView, with each action
 * registered in the inherited methodMap under its JavaScript name. Handlers that touch views post
 * their work to the UI thread and skip it once the title bar or toolbar reference is null, while
 * getters answer synchronously on the calling thread. JavaScript can store callback scripts,
 * either per type in callMethodMap or as the single runMethod string, for Java to run or hand back
 * later. The share handler routes to a custom share path or to a ShareSDK platform, whose results
 * arrive in callbackListener, which reports statistics and runs or clears the stored type-1
 * script.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.share.util.TT;

import java.util.HashMap;
import java.util.List;

import unnamed.AccountService;
import unnamed.ActivityService;
import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.ShareParams2;
import unnamed.ShareUtil;
import unnamed.StatisticReporter;
import unnamed.UiHelper;
import unnamed.WebPageHost;

public class UIModule extends BaseModule implements IApiModule {

    public static final String MODULE_NAME = "ui";

    /**
     * These are the JavaScript-facing method names. Several differ from their constant names, such
     * as GETCURRENTACTIVITYTITLE, which maps to "getActivityTitle", and RIGHTTEXTRUNMETHOD, which
     * maps to "setRightTextRunMethod".
     */
    private static final String GETCURRENTPAGETITLE = "getCurrentPageTitle";
    private static final String SETCURRENTPAGETITLE = "setCurrentPageTitle";
    private static final String FINISHACTIVITY = "finishActivity";
    private static final String SETRIGHTTEXTVISIBILITY = "setRightTextVisibility";
    private static final String UPDATERIGHTTEXT = "updateRightText";
    private static final String RIGHTTEXTRUNMETHOD = "setRightTextRunMethod";
    private static final String SETINVOKEMETHOD = "setInvokeMethod";
    private static final String GETCURRENTACTIVITYTITLE = "getActivityTitle";
    private static final String SHARE = "share";
    private static final String SETTITLEBARVISIBILITY = "setTitlebarVisibility";
    private static final String ENTERFULLSCREEN = "enterfullscreen";
    private static final String SET_RIGHT_BUTTON_LIST = "setRightButtonList";
    private static final String SET_TOOLBAR_VISIBILITY ="setToolbarVisibility";

    /**
     * Set to null by release(), so every handler checks it before use.
     */
    WebPageHost titleBar;
    /**
     * Only setToolbarVisibility reads this field, and release() does not clear it.
     */
    View tooBar;

    /**
     * Keys are the type values sent to setInvokeMethod. Only key 1 is ever read, in onComplete
     * after a successful platform share.
     */
    SparseArray<String> callMethodMap = new SparseArray<String>();// 利用map记录分享回调


    private IApiMethod enterfullscreen = new IApiMethod() {
        @Override
        public String invoke(String param, final JsCallback callback) {
            // Boolean.valueOf is true only for "true", ignoring case, so any other text, or null,
            // gives false. The flag is passed unchanged to setVisible.
            final boolean isFullScreen = Boolean.valueOf(param);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar != null) {
                        titleBar.setVisible(isFullScreen);
                    }
                }
            });

            return null;
        }
    };

    private IApiMethod setRightButtonList = new IApiMethod() {
        @Override
        public String invoke(String param, final JsCallback callback) {
            // A JSON array such as "[3,5]" becomes a list of two Integers. A JSON null gives a
            // null list, which is still passed to setMenuItems.
            final List<Integer> ids = GsonUtil.getGson().fromJson(param, new TypeToken<List<Integer>>(){}.getType());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleBar != null) {
                        titleBar.setMenuItems(ids);
                    }

                }
            });

            return null;
        }
    };


    private IApiMethod setTitlebarVisibility = new IApiMethod() {
        @Override
        public String invoke(String param, final JsCallback callback) {
            // This is parsed the same way as Boolean.valueOf, but it drives the menu's visibility,
            // not the whole title bar.
            final boolean isVissibility = Boolean.parseBoolean(param);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar != null) {
                        titleBar.setMenuVisible(isVissibility);
                    }
                }
            });

            return null;
        }
    };


    private IApiMethod getActivityTitle = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // The result comes from ActivityService rather than from titleBar, and it is returned
            // directly to the caller.
            return ManagerProxy.getManager(ActivityService.class).getTTMallTitle();
        }
    };
    private IApiMethod setInvokeMethod = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            Log.d("ui", "param " + param);
            // A param such as {"type":1,"callback":{...}} stores the built script under 1. A later
            // call with the same type replaces it, and a JSON null skips the store.
            CustomCallJsMethod method = GsonUtil.getGson().fromJson(param, CustomCallJsMethod.class);
            Log.d("ui", " cutomjs" + method);
            if (method != null) {
                String jsMethod = JSInvokeUtil.buildJSMethod(method.callback);
                callMethodMap.put(method.type, jsMethod);
            }
            return null;
        }
    };
    private IApiMethod setRightTextRunMethod = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // Each call overwrites runMethod with the newly built script.
            JSCallMethod method = GsonUtil.getGson().fromJson(param, JSCallMethod.class);
            runMethod = JSInvokeUtil.buildJSMethod(method);
            return null;
        }
    };

    /**
     * This stays null until setRightTextRunMethod runs. The host reads it through
     * getRightTextRunMethod.
     */
    String runMethod;


    private IApiMethod setToolbarVisibility = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // This handler returns "" where most of the other view handlers return null.
            final boolean isShow = Boolean.valueOf(param);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (tooBar != null) {
                        tooBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                }
            });
            return "";
        }
    };

    private IApiMethod updateRightText = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            // The raw param is used as the subtitle text, with no JSON parsing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar != null) {
                        titleBar.setSubtitle(param);
                    }
                }
            });
            return null;
        }
    };
    private IApiMethod setRightTextVisibility = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            final boolean isShow = Boolean.valueOf(param);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar != null) {
                        titleBar.setRightButtonVisible(isShow);
                    }

                }
            });
            return null;
        }
    };
    private IApiMethod getCurrentPageTitle = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // This reads on the calling thread and gives "" once release() has cleared titleBar.
            return titleBar != null ? titleBar.getTitleText() : "";
        }
    };

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    /**
     * One listener instance is attached to every ShareSDK platform that share() uses, so results
     * from all platforms arrive here.
     */
    PlatformActionListener callbackListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Log.d("ui", "onError");
            StatisticReporter.reportEvent(null, "tt_mall_shared_diamond_error", getUserAccount());
            // An error clears every stored callback, so a script registered before a failed share
            // is not run by a later success.
            if (activity != null && callMethodMap != null) {
                callMethodMap.clear();
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Log.d("UIModule", "onComplete");
            StatisticReporter.reportEvent(null, "tt_mall_shared_diamond_success", getUserAccount());
            if (activity != null) {
                // The script is removed after it is evaluated, so each registration runs at most
                // once. The toast below is shown whether or not a script existed.
                String script = callMethodMap.get(1);
                Log.d("UIModule", "js string " + script);
                if (script != null) {
                    JSInvokeUtil.evaluateJavaScript(webView, script);
                    callMethodMap.remove(1);
                }
            }
            UiHelper.showToastMessage(activity, "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancelling leaves callMethodMap untouched, so stored scripts survive until the next
            // success or error.
            Log.d("ui", "onCancel");
            StatisticReporter.reportEvent(null, "tt_mall_shared_diamond_cancel", getUserAccount());
        }
    };


    private IApiMethod share = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            Log.d("UIModule", " param " + param);
            // The JSON carries share_type, title, content, url, internalUrl and imageUrl.
            // share_type is compared with equals on the parsed value.
            JSShareModel model = GsonUtil.getGson().fromJson(param, JSShareModel.class);
            if (model != null) {
                if (model.share_type.equals(TT.NAME)) {
                    // The TT.NAME path passes a plain map with ttShareType 2 and internalUrl as
                    // siteUrl. It does not use callbackListener, so stored scripts are not run for
                    // this path.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ttShareType", 2);
                    map.put("imageUrl", model.imageUrl);
                    map.put("siteUrl", model.internalUrl);
                    map.put("url", model.url);
                    map.put("title", model.title);
                    ShareUtil.shareToTt(activity, map);
                } else {
                    if (model.share_type.equals(Wechat.NAME) || model.share_type.equals(WechatMoments.NAME)) {
                        // When WeChat is missing, the handler returns "" without sharing and
                        // without calling any listener.
                        if (!ShareUtil.isWeChatInstalled(activity)) {
                            return "";
                        }
                    }
                    Platform platform = ShareSDK.getPlatform(model.share_type);
                    // The listener is attached before shareWithPlatform so that this share's
                    // result reaches callbackListener.
                    platform.setPlatformActionListener(callbackListener);
                    ShareParams2 shareParams = new ShareParams2();
                    // The single model.url is reused for titleUrl, url and siteUrl, and the title
                    // is shortened by truncateTitle.
                    shareParams.title = ShareUtil.truncateTitle(model.title);
                    shareParams.text = model.content;
                    shareParams.site = "TT语音";
                    shareParams.titleUrl = model.url;
                    shareParams.url = model.url;
                    shareParams.siteUrl = model.url;
                    shareParams.imageUrl = model.imageUrl;
                    ShareUtil.shareWithPlatform(activity, platform, shareParams);
                }

            }
            return "";
        }
    };


    private IApiMethod setCurrentPageTitle = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            Log.d("ui", "param " + param);
            // The JSON is parsed on the calling thread, and its title is read later inside the
            // posted runnable. Nothing is posted when activity is null.
            final JSTitleBar titleBarInfo = GsonUtil.getGson().fromJson(param, JSTitleBar.class);
            if (activity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ui", "setCurrentPageTitle " + titleBarInfo.title);
                        if (titleBar != null) {
                            titleBar.setTitle(titleBarInfo.title);
                        }
                    }
                });

            }
            return "";
        }
    };


    private IApiMethod finishActivity = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // With a null activity this does nothing and still returns "".
            if (activity != null) {
                activity.finish();
            }
            return "";
        }
    };

    public UIModule(Activity activity, WebView webView, WebPageHost titleBar, View tooBar) {
        super(activity, webView);
        this.titleBar = titleBar;
        this.tooBar = tooBar;
        // Each handler is registered under its JavaScript name. Registering a second handler under
        // the same key would replace the first.
        methodMap.put(FINISHACTIVITY, finishActivity);
        methodMap.put(SETCURRENTPAGETITLE, setCurrentPageTitle);
        methodMap.put(GETCURRENTPAGETITLE, getCurrentPageTitle);
        methodMap.put(SETRIGHTTEXTVISIBILITY, setRightTextVisibility);
        methodMap.put(UPDATERIGHTTEXT, updateRightText);
        methodMap.put(RIGHTTEXTRUNMETHOD, setRightTextRunMethod);// bind event to subtitle
        // clicked.
        methodMap.put(SETINVOKEMETHOD, setInvokeMethod);
        methodMap.put(GETCURRENTACTIVITYTITLE, getActivityTitle);
        methodMap.put(SHARE, share);
        methodMap.put(SETTITLEBARVISIBILITY, setTitlebarVisibility);
        methodMap.put(ENTERFULLSCREEN,enterfullscreen);
        methodMap.put(SET_RIGHT_BUTTON_LIST, setRightButtonList);
        methodMap.put(SET_TOOLBAR_VISIBILITY,setToolbarVisibility);
    }

    public String getRightTextRunMethod() {
        return runMethod;
    }

    final String getUserAccount() {
        // The AccountService manager is looked up twice, and the result is "" when none is
        // available.
        return ManagerProxy.getManager(AccountService.class) != null ? ManagerProxy.getManager(
                AccountService.class).getMyAccount() : "";
    }

    @Override
    public void release() {
        super.release();
        // titleBar is cleared after super.release(), so runnables posted earlier find it null and
        // skip their view updates.
        titleBar = null;
    }
}
