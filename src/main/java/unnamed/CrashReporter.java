/*
 * Thin static wrappers over the CrashReport library: one-time initialisation with a fixed app id,
 * JavaScript monitoring for a WebView, posting caught exceptions, and tagging reports with the
 * numeric user id as text.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {

    public static void initCrashReport(Context context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
    }

    public static void enableJsMonitor(WebView webView) {
        CrashReport.setJavascriptMonitor(webView, true);
    }

    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    public static void setUserId(long uid) {
        CrashReport.setUserId(String.valueOf(uid));
    }
}
