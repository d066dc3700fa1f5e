/*
 * Exposes account, token, growth and share data to web pages under the module name data. The
 * constructor registers each anonymous IApiMethod in the inherited methodMap under the name a page
 * passes to invoke. Most methods fetch a service from ManagerProxy on each call and return its
 * value as a string, so results reflect the current state. forbidSecurityMethod removes the
 * getToken entry and loadSecurityMethod restores it, so whichever ran last decides whether pages
 * can read the token.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

import java.io.ByteArrayOutputStream;

import unnamed.AccountService;
import unnamed.ImageLoader2;
import unnamed.INetworkManager;
import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.MissionApi;

public class DataModule extends BaseModule implements IApiModule {

    public static final String MODULE_NAME = "data";
    private static final String TEST = "test";
    private static final String ISLOGIN = "islogin";
    private static final String GET_TOKEN = "getToken";
    private static final String GET_MY_ACCOUNT = "getMyAccount";
    private static final String GET_MY_UID = "getMyUid";
    private static final String GET_MY_NICK = "getMyNickname";
    private static final String GET_MY_PORTRAIT = "getMyPortrait";
    private static final String GET_MY_LEVEL = "getMyLevel";
    private static final String MY_RED_DIAMOND = "getMyRedDiamond";
    private static final String UPDATE_MY_RED_DIAMOND = "updateMyRedDiamond";
    private static final String SET_SHARE_DATA = "setShareData";
    /**
     * Holds the share data from the last setShareData call and is null until the first one.
     */
    public JSShareModel shareModel;

    /**
     * A probe method: it passes a fixed string to the callback when one is given and returns null.
     */
    private IApiMethod test = new IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            Log.d(myTag, "callback " + callback);
            if (callback != null) {
                callback.callback("test222222");
            }
            return null;
        }
    };

    private IApiModule.IApiMethod islogin = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(AccountService.class).isLogin());
        }
    };

    private IApiModule.IApiMethod setShareData = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            Log.d(MODULE_NAME, "setShareData param " + args);
            // Each call replaces shareModel with the parsed JSON; malformed JSON makes Gson throw
            // out of invoke.
            shareModel = GsonUtil.getGson().fromJson(args, JSShareModel.class);
            return null;
        }
    };

    private IApiModule.IApiMethod updateMyRedDiamond = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            Log.d(MODULE_NAME, "updateMyRedDiamond param " + args);
            // Any failure, including a non-integer argument or missing grow info, is logged and
            // the call still returns an empty string. Example: "12" sets the count to 12, and
            // "abc" changes nothing.
            try {
                int redDiamond = Integer.valueOf(args);
                ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().setRedDiamonds(redDiamond);
                Log.d(MODULE_NAME, "getRedDiamonds " + ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds());
            } catch (Exception e) {
                Log.e(myTag, "e = ", e);
            }
            return "";
        }
    };

    private IApiModule.IApiMethod getMyNick = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            // the nickname of the login record (LoginManager2.parseUserModel) is displayName
            return ManagerProxy.getManager(AccountService.class).getMyInfo().displayName;
        }
    };

    private IApiModule.IApiMethod getMyLevel = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            // Missing grow info reports level 0 instead of failing; getMyRedDiamond below does the
            // same.
            return String.valueOf(ManagerProxy.getManager(MissionApi.class).getMyGrowInfo() != null ?
                    ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getLevel() : 0);
        }
    };
    private IApiModule.IApiMethod getMyRedDiamond = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(MissionApi.class).getMyGrowInfo() != null ?
                    ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds() : 0);
        }
    };

    private IApiModule.IApiMethod getMyUid = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid());
        }
    };

    private IApiModule.IApiMethod getMyAccount = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            return ManagerProxy.getManager(AccountService.class).getMyAccount();
        }
    };

    private IApiModule.IApiMethod getMyPortrait = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            // The portrait is looked up for the current account and returned as Base64 text, or as
            // an empty string when no icon is available.
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            return getPortraitBitmapString(account);
        }
    };

    private IApiModule.IApiMethod getToken = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String args, JsCallback callback) {
            Log.d(MODULE_NAME, "getToken");
            return ManagerProxy.getManager(INetworkManager.class).getWebToken();
        }
    };

    /**
     * Registration order does not matter because methodMap is a hash map; the keys are the names
     * pages use.
     */
    public DataModule(Activity activity, WebView webView) {
        super(activity, webView);
        methodMap.put(GET_MY_NICK, getMyNick);
        methodMap.put(GET_TOKEN, getToken);
        methodMap.put(GET_MY_PORTRAIT, getMyPortrait);
        methodMap.put(GET_MY_UID, getMyUid);
        methodMap.put(GET_MY_LEVEL, getMyLevel);
        methodMap.put(MY_RED_DIAMOND, getMyRedDiamond);
        methodMap.put(GET_MY_ACCOUNT, getMyAccount);
        methodMap.put(UPDATE_MY_RED_DIAMOND, updateMyRedDiamond);
        methodMap.put(ISLOGIN, islogin);
        methodMap.put(SET_SHARE_DATA, setShareData);
        methodMap.put(TEST, test);
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public void forbidSecurityMethod() {
        super.forbidSecurityMethod();
        methodMap.remove(GET_TOKEN);
    }

    @Override
    public void loadSecurityMethod() {
        super.loadSecurityMethod();
        // Adding only when the entry is absent makes repeated calls harmless.
        if (!methodMap.containsKey(GET_TOKEN)) {
            methodMap.put(GET_TOKEN, getToken);
        }
    }

    /**
     * Compresses to PNG, which is lossless so the quality value 100 is ignored, and encodes with
     * NO_WRAP so the Base64 text has no line breaks.
     */
    final String getPortraitBitmapString(String account) {
        String resultBmp = "";
        Bitmap bmp = ManagerProxy.getManager(ImageLoader2.class).getSmallIconForAccount(account);
        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            resultBmp = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        }
        return resultBmp;
    }

}
