/*
 * Base for modules that expose named Java methods to web pages: subclasses fill methodMap, and
 * invoke dispatches calls by name. A non-empty callback name becomes a JsCallback that later runs
 * a javascript: URL in the WebView, with the result escaped into a single-quoted JavaScript
 * string. Callbacks are evaluated on the WebView's thread through post. After release the activity
 * and WebView references are null, so posts and UI-thread runs only log.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsCallback;
import unnamed.UiHelper;

public abstract class BaseModule implements IApiModule {

    private static final String INVOKE_WEB_METHOD_FORMAT = "javascript:%s('%s');";
    protected String myTag = getClass().getSimpleName();

    protected Map<String, IApiModule.IApiMethod> methodMap = new HashMap<String, IApiModule.IApiMethod>();
    protected WebView webView = null;
    protected Activity activity = null;

    public BaseModule(Activity activity, WebView web) {
        this.activity = activity;
        this.webView = web;
    }

    @Override
    public String invoke(String method, String args, String callbackName) {
        // Unknown method names show a toast on the activity and return an empty string; known ones
        // return whatever the method gives, which may be null.
        String ret = "";
        IApiModule.IApiMethod iMethod = methodMap.get(method);
        if (iMethod != null) {
            ret = iMethod.invoke(args, generateJSCallback(callbackName));
            Log.i(myTag, "result = " + ret);
        } else {
            UiHelper.showToastMessage(activity, "你的TT语音版本过低，请到【我】-【检查版本】升级到最新版本");
        }
        return ret;
    }

    @Override
    public void forbidSecurityMethod() {
    }

    @Override
    public void loadSecurityMethod() {
    }

    protected void addEvents() {
    }

    @Override
    public void release() {
        methodMap.clear();
        // Release drops the activity's event registrations and the references, so the module stops
        // holding the page after teardown.
        EventCenter.removeSource(activity);
        webView = null;
        activity = null;
    }

    @Override
    public void resume() {
        addEvents();
    }

    protected void evaluateJavaScript(String js) {
        JSInvokeUtil.evaluateJavaScript(webView, js);
    }

    final String generateWebMethod(String callbackName, String param) {
        // Example: callback cb with param it's produces javascript:cb('it\'s');. A null param
        // stays null, and String.format prints it as the text null.
        return String.format(INVOKE_WEB_METHOD_FORMAT, callbackName, escapeJsString(param));
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                case '<':
                case '>':
                case '\u2028':
                case '\u2029':
                    sb.append(String.format("\\u%04x", (int) c));
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    final void invokeJSCallback(final String callbackName, final String param) {
        // Posting to the WebView's queue lets a callback fire from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavaScript(generateWebMethod(callbackName, param));
            }
        });
    }

    protected void post(Runnable runnable) {
        if (webView != null) {
            webView.post(runnable);
        } else {
            Log.w(myTag, "post %s failed", runnable);
        }
    }

    protected void runOnUiThread(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            Log.w(myTag, "runOnUiThread %s failed", runnable);
        }
    }

    /**
     * An empty or null name gives a null callback, so methods must accept null. The callback casts
     * its argument to String, so callers must pass a String or null.
     */
    private JsCallback generateJSCallback(final String callbackName) {
        return TextUtils.isEmpty(callbackName) ? null : new JsCallback() {
            @Override
            public void callback(Object param) {
                Log.d(myTag, "callbackName " + callbackName + "param " + param);
                invokeJSCallback(callbackName, (String)param);
            }
        };
    }
}
