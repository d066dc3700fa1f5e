/*
 * Exposes a set of named operations that page script in a WebView can call. Each operation is an
 * anonymous IApiMethod that takes a string parameter and returns a string or null, and the
 * constructor registers them in the inherited methodMap under the string constants. Two
 * operations, onResumeInvokeMethod and initiativeInvokeMethod, only store script built from a JSON
 * callback, keyed by an integer type. resume() later runs every stored resume script, and
 * invokeOnInitiative runs the one stored for a given type. The network listener added in addEvents
 * calls invokeOnInitiative with ONNETWORKSTATECHANGE, so a page must register type 1 first to be
 * notified.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.common.browser.FullScreenVideoPlayActivity;
import com.rennonix.ga.service.network.INetworkEvent;

import unnamed.AutoLoginFailInfo;
import unnamed.ClipboardUtils;
import unnamed.DialogFactory2;
import unnamed.GameDownloadManager3;
import unnamed.INetworkManager;
import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NetworkType;
import unnamed.ShareUtil;
import unnamed.StatisticReporter;
import unnamed.UiHelper;

/**
 * 操作
 */
public class Operate extends BaseModule implements IApiModule {

    public static final String MODULE_NAME = "operate";
    /**
     * These are the keys the constructor registers handlers under; SHARE_DATA maps to
     * showShareDialog and TT_JUMP to jump, so the key does not always match the field name.
     */
    public static final String GETNETWORKSTATE = "getNetworkState";
    public static final String SHOWTOAST = "showToast";
    public static final String CHECKINSTALLAPP = "checkInstallApp";
    public static final String ISINAPP = "isInApp";
    public static final String COPY = "copy";
    public static final String DOWNLOAD = "download";
    public static final String PLAY_VIDEO = "playVideo";
    public static final String ONRESUMEINVOKEMETHOD = "onResumeInvokeMethod";
    public static final String INITIATIVEINVOKEMETHOD = "initiativeInvokeMethod";
    public static final String SHOW_DIALOG = "showDialog";
    public static final String GET_VERSION = "getVersion";
    public static final String TT_JUMP = "jump";//统一跳转
    public static final String GET_MANUFACTURER = "getManufacturer";
    public static final String SHARE_DATA = "shareData";

    /**
     * Type key for the network hook: a script stored under 1 in initiactiveMethodMap runs on each
     * network state change.
     */
    public static final int ONNETWORKSTATECHANGE = 1;

    /**
     * Scripts replayed by resume, keyed by type; registering the same type again replaces the
     * earlier script, and SparseArray iterates keys in ascending order.
     */
    SparseArray<String> callMethodMap = new SparseArray<>();
    /**
     * Scripts run on demand by invokeOnInitiative, keyed by type; a later registration for the
     * same type replaces the earlier one.
     */
    SparseArray<String> initiactiveMethodMap = new SparseArray<>();


    private IApiMethod initiativeInvokeMethod = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            Log.d(MODULE_NAME, "param "+ param);

            // Gson returns null for an empty param, in which case nothing is stored; otherwise
            // type selects the slot and callback supplies the script.
            CustomCallJsMethod cutomjs = GsonUtil.getGson().fromJson(param, CustomCallJsMethod.class);

            Log.d(MODULE_NAME, " cutomjs" + cutomjs);

            if (cutomjs != null) {
                // The script is only built and stored here; it runs later from invokeOnInitiative,
                // and this call always returns null.
                String methodScript = JSInvokeUtil.buildJSMethod(cutomjs.callback);
                initiactiveMethodMap.put(cutomjs.type,  methodScript);
            }
            return null;
        }
    };

    private IApiMethod showDialog = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // Param is JSON with title, content, rightText and rightMethod; the dialog appears
            // only when the host activity is a FragmentActivity, otherwise nothing happens.
            final JSDialogModel model = GsonUtil.getGson().fromJson(param, JSDialogModel.class);

            if(activity instanceof FragmentActivity) {
                DialogFactory2.createTitledAlert((FragmentActivity) activity, model.title, model.content).setPositiveButton(model.rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // rightMethod must be script source, since it is prefixed with
                        // "javascript:" and evaluated in the same WebView when the positive button
                        // is pressed.
                        JSInvokeUtil.evaluateJavaScript(webView, "javascript:" + model.rightMethod);
                    }
                }).show();
            }

            return null;
        }
    };

    private IApiMethod showShareDialog = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            JSShareModel shareModel = GsonUtil.getGson().fromJson(param, JSShareModel.class);
            Log.d(myTag, "share " + shareModel);
            if(activity instanceof FragmentActivity) {
                // Fields of the parsed model go straight to ShareUtil.shareWebLink, together with
                // the share_to string resource and the final argument 2.
                ShareUtil.shareWebLink((FragmentActivity) activity, activity.getString(R.string.share_to),
                        shareModel.title, shareModel.content, shareModel.url, shareModel.internalUrl, shareModel.imageUrl, 2);
            } else {
                Log.w(myTag, activity + " is not FragmentActivity");
            }
            return null;
        }
    };

    private IApiMethod getManufacturer = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // Returns the device maker string exactly as the platform reports it.
            return Build.MANUFACTURER;
        }
    };

    private IApiMethod jump = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            Log.i(myTag, "toUriAction " + param);
            // The whole param is handed over unparsed as the URL to open.
            NavigationUtil.openUrl(activity, param);
            return null;
        }
    };

    private IApiMethod onResumeInvokeMethod = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            Log.d(MODULE_NAME, "param "+ param);

            CustomCallJsMethod cutomjs = GsonUtil.getGson().fromJson(param, CustomCallJsMethod.class);

            Log.d(MODULE_NAME, " cutomjs" + cutomjs);

            if (cutomjs != null) {
                String methodScript = JSInvokeUtil.buildJSMethod(cutomjs.callback);
                // Same parsing as initiativeInvokeMethod, but the script goes into callMethodMap
                // and is replayed on every resume instead of on demand.
                callMethodMap.put(cutomjs.type,  methodScript);
            }
            return null;
        }
    };

    private IApiMethod getVersion = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // The version from VersionUtil is returned as a decimal string.
            return String.valueOf(VersionUtil.getVersionInBit(activity));
        }
    };

    private IApiMethod download = new IApiMethod() {

        @Override
        public String invoke(final String param, JsCallback callback) {
            // The empty check runs on the calling thread, while parsing and the download are
            // posted to the UI thread, so the null return says nothing about whether the download
            // started.
            if(!TextUtils.isEmpty(param)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int gameId;
                        try {
                            // Param must be a decimal game id: "1024" downloads game 1024, while
                            // "abc" is logged and dropped without a download or report.
                            gameId = Integer.parseInt(param);
                        } catch (NumberFormatException e) {
                            Log.w(myTag, "invalid download param " + param);
                            return;
                        }
                        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, 1);
                        // The statistic is reported only after downloadGame has been called, with
                        // the raw param as its value.
                        StatisticReporter.reportEvent(activity, "game_region_download", param);
                    }
                });
            } else {
                UiHelper.showToastMessage(activity, "下载链接不能为空");
            }
            return null;
        }
    };

    private IApiMethod playVideo = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            if(!TextUtils.isEmpty(param)) {
                Intent intent = new Intent();
                intent.setClass(activity, FullScreenVideoPlayActivity.class);
                // The param travels unchanged as the "src" extra read by
                // FullScreenVideoPlayActivity.
                intent.putExtra("src", param);
                activity.startActivity(intent);
                StatisticReporter.reportEvent(activity, "game_region_video", param);
            } else {
                UiHelper.showToastMessage(activity, "播放链接不能为空");
            }
            return null;
        }
    };

    private IApiMethod getNetworkState = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // Whatever getNetworkState returns is turned into text with String.valueOf.
            return String.valueOf(ManagerProxy.getManager(INetworkManager.class).getNetworkState());
        }
    };

    private IApiMethod showToast = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // The param is shown verbatim as the toast text.
            UiHelper.showToastMessage(activity, param);
            return null;
        }
    };

    private IApiMethod checkInstallApp = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            Log.d(MODULE_NAME, "param "+ param);

            // Any param other than Wechat.NAME or WechatMoments.NAME gets "false"; both names
            // check the same WeChat install, so with WeChat installed either one yields "true".
            String isCheck = "false";
            if (param != null && (param.equals(Wechat.NAME) || param.equals(WechatMoments.NAME))) {
                boolean isWeChat = ShareUtil.isWeChatInstalled(activity);
                Log.d(MODULE_NAME, "param " + param + " isCheck " + isWeChat);
                isCheck = String.valueOf(isWeChat);
            }

            return isCheck;
        }
    };

    private IApiMethod isInApp = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // Every call answers "true" regardless of param.
            return "true";
        }
    };

    private IApiMethod copy = new IApiMethod() {

        @Override
        public String invoke(String param, JsCallback callback) {
            // Concatenating with "" makes a null param copy as the text "null".
            ClipboardUtils.setClipboardText(activity, "" + param);
            UiHelper.showToastMessage(activity, "已复制");
            // Returns an empty string rather than null.
            return "";
        }
    };

    public Operate(Activity activity, WebView webView) {
        super(activity, webView);
        // Each put binds a method-name key to its handler; a key put twice would keep only the
        // later handler.
        methodMap.put(COPY, copy);
        methodMap.put(ISINAPP, isInApp);
        methodMap.put(CHECKINSTALLAPP, checkInstallApp);
        methodMap.put(SHOWTOAST, showToast);
        methodMap.put(GETNETWORKSTATE, getNetworkState);
        methodMap.put(PLAY_VIDEO, playVideo);
        methodMap.put(DOWNLOAD, download);
        methodMap.put(GET_VERSION, getVersion);
        methodMap.put(ONRESUMEINVOKEMETHOD, onResumeInvokeMethod);
        methodMap.put(TT_JUMP, jump);
        methodMap.put(INITIATIVEINVOKEMETHOD, initiativeInvokeMethod);
        methodMap.put(GET_MANUFACTURER, getManufacturer);
        methodMap.put(SHOW_DIALOG, showDialog);
        methodMap.put(SHARE_DATA, showShareDialog);
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    public void invokeOnInitiative(int type) {
            // SparseArray.get returns null for an unregistered type, and TextUtils.isEmpty treats
            // null as empty, so nothing runs.
            String methodScript = initiactiveMethodMap.get(type);
            if (!TextUtils.isEmpty(methodScript)) {
                evaluateJavaScript(methodScript);
            }
    }

    @Override
    public void resume() {
        // Every stored script runs on every resume; nothing in this class removes entries, so a
        // registered script repeats each time.
        if(callMethodMap.size() > 0) {
                for (int i = 0; i < callMethodMap.size(); i++) {
                    int type = callMethodMap.keyAt(i);
                    final String methodScript = callMethodMap.get(type);
                    evaluateJavaScript(methodScript);
                }

        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // The listener is registered with the activity as its source; only its network-change
        // callback does any work.
        EventCenter.addHandlerWithSource(activity, createNetworkStateChangeEvent());
    }

    private INetworkEvent.NetworkStateChangeEvent createNetworkStateChangeEvent() {
        return new INetworkEvent.NetworkStateChangeEvent() {
            @Override
            public void onNetworkStateChange(NetworkType oldNetworkType, NetworkType newNetworkType) {
                // The old and new network types are ignored; any change simply triggers the script
                // stored for type 1.
                invokeOnInitiative(ONNETWORKSTATECHANGE);
            }

            @Override
            public void onAutoLoginFailed(AutoLoginFailInfo failInfo) {

            }
            @Override
            public void onSessionTimeout() {
            }

            @Override
            public void onKicked(String message) {

            }
        };
    }
}
