/*
 * Registers four named handlers under module "nav" in the inherited methodMap, which callers use
 * to pick a handler by string name. Each handler ignores its callback and starts an activity or
 * shows a toast. The MIUI-specific handlers first show a floating tip image, then open a system
 * screen. They share mTipViewController, which a dismiss listener resets to null.
 */
package com.rennonix.ga.javascript.handle.common;

import com.rennonix.ga.R;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.rennonix.ga.base.util.SystemHelper;

import unnamed.FloatingTipView;
import unnamed.JsCallback;
import unnamed.NavigationUtil;
import unnamed.UiHelper;
import unnamed.ViewDismissListener;

public class NavModule extends BaseModule implements IApiModule {
    private static final String INVITEUSER = "inviteUser";
    private static final String TOSETTING = "toSetting";
    private static final String TO_OTHER_APP = "toOtherApp";
    private static final String TO_MIUI_HIDE_mode = "toMIUIHideMode";
    public static final String MODULE_NAME = "nav";

    public NavModule(Activity activity, WebView webView) {
        super(activity, webView);
        // These keys are the names callers use. Putting a second handler under an existing key
        // would replace the first.
        methodMap.put(INVITEUSER, inviteUser);
        methodMap.put(TOSETTING, toSetting);
        methodMap.put(TO_OTHER_APP, toOtherApp);
        methodMap.put(TO_MIUI_HIDE_mode, toMIUIHideMode);
    }

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public void release() {
        // After clearing, no name resolves to a handler. Any tip still showing is left as is.
        this.methodMap.clear();
    }


    private IApiMethod toMIUIHideMode = new IApiMethod() {
        @Override
        public String invoke(String params, JsCallback cb) {
            // A null intent makes the handler show a toast saying the phone lacks the mode, and no
            // activity starts.
            Intent intent = NavigationUtil.buildMiUiPowerKeeperAppsIntent();
            if (intent != null) {
                // The tip is built on the application, not the activity. This assignment
                // overwrites any earlier tip reference without dismissing it.
                mTipViewController = new FloatingTipView(activity.getApplication(), R.drawable.float_tip_miui_hidden_mode);//提示toast的资源
                mTipViewController.setDismissListener(new ViewDismissListener() {
                    @Override
                    public void onViewDismiss() {
                        // Clears the shared field once the tip goes away.
                        mTipViewController = null;
                    }
                });
                mTipViewController.show();//显示提示toast
                // The tip is shown before the activity is started.
                NavigationUtil.safeStartActivity(activity, intent);
            } else {
                UiHelper.showToastMessage(activity, "该手机没有神隐模式");
            }
            return null;
        }
    };

    private IApiMethod toOtherApp = new IApiMethod() {
        @Override
        public String invoke(String params, JsCallback cb) {
            // The whole params string is passed to the launch-intent builder as the target app.
            Intent intent = NavigationUtil.buildLaunchIntent(activity, params);
            NavigationUtil.safeStartActivity(activity, intent);
            return null;
        }
    };

    private IApiMethod toSetting = new IApiMethod() {
        @Override
        public String invoke(String params, JsCallback cb) {
            // On MIUI V6 or V7 a permission tip is shown and the permission editor opens; on other
            // ROMs startNewContactActivity runs.
            if (SystemHelper.Rom.isMIUI_V6_OR_V7(activity)) {
                mTipViewController = new FloatingTipView(activity.getApplication(), R.drawable.float_tip_miui_app_permission);//提示toast的资源
                mTipViewController.setDismissListener(new ViewDismissListener() {
                    @Override
                    public void onViewDismiss() {
                        mTipViewController = null;
                    }
                });
                mTipViewController.show();//显示提示toast
                NavigationUtil.safeStartActivity(activity, NavigationUtil.buildAppPermissionEditorIntent(activity));
            } else {
                NavigationUtil.startNewContactActivity(activity);
            }
            return null;
        }
    };

    private IApiMethod inviteUser = new IApiMethod() {
        @Override
        public String invoke(String params, JsCallback cb) {
            // Uses fixed arguments 1 and 1. This handler returns an empty string, while the other
            // three return null.
            NavigationUtil.startSearchContactActivityWithPageAndType(activity, 1, 1);
            return "";
        }
    };

    /**
     * Shared by toMIUIHideMode and toSetting; it holds the tip currently shown and is null after
     * dismissal.
     */
    FloatingTipView mTipViewController;
}
