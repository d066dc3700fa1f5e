/*
 * Builds "javascript:" call strings from a JSCallMethod and runs script in a WebView on its
 * Activity's UI thread. Each parameter becomes a single-quoted string literal. On API 18 and below
 * the script goes through loadUrl; on newer releases it goes through evaluateJavascript. Both
 * paths cast the WebView's context to Activity, so the view must be hosted by one.
 */
package com.rennonix.ga.javascript.handle.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;

public class JSInvokeUtil {

    static final String TAG = JSInvokeUtil.class.getSimpleName();

    public static String buildJSMethod(JSCallMethod methodModel){
        // A null model returns this empty string.
        String result = "";
        if (methodModel != null){
            String methodParam = "";
            String method = methodModel.method;
            if (methodModel.params != null){
                int paramsCount = methodModel.params.length;
                for (int i = 0; i < paramsCount; i++){
                    // Each value goes through String.valueOf, so null becomes "null" and numbers
                    // become strings. Backslashes are doubled before quotes are escaped, so the
                    // added backslash is not doubled again: it's becomes 'it\'s'.
                    String a = "'" + String.valueOf(methodModel.params[i]).replace("\\", "\\\\").replace("'", "\\'") + "'";
                    methodParam += a;
                    if (i != methodModel.params.length - 1)
                        methodParam += ",";
                }
            }

            // For example, method "fn" with params {"a", 3} gives javascript:fn('a','3'), and null
            // or empty params give javascript:fn().
            if (!TextUtils.isEmpty(methodParam)){
                result = "javascript:" + method + "(" + methodParam + ")" ;
            }else {
                result = "javascript:" + method + "()" ;
            }
        }
        return result;
    }

    public static void evaluateJavaScript(final WebView view, final String javascript){
        Log.d(TAG, "evaluateJavaScript " + javascript);
        // evaluateJavascript exists only from KitKat, so older versions fall back to loadUrl. The
        // empty-string check applies only on the newer path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            safetyLoadUrl(view, javascript);
        }else if (!TextUtils.isEmpty(javascript)) {
            ((Activity)view.getContext()).runOnUiThread(new Runnable() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    try {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
                            view.evaluateJavascript(javascript, null);
                    }catch (Exception e){
                        // Failures are logged, not thrown, and no callback receives a result.
                        Log.e(TAG, "e = ", e);
                    }
                }
            });
        }
    }

    public static void safetyLoadUrl(final WebView view, final String url){
        // A null view or url is skipped silently.
        if(view != null && url != null){
            ((Activity)view.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl(url);
                    } catch (Exception e){
                        Log.e(TAG, "e = ", e);
                    }
                }
            });
        }
    }
}
