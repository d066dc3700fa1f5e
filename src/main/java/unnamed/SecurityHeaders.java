/*
 * Builds a request header map holding the package name, the app version, two fixed values, and a
 * signature. The signature is computed only when SecurityInfoProvider supplies both a secret and
 * an app key. In that case SecurityNative is initialized, and its context info is passed with the
 * key and secret to BitmapTagBuilder; otherwise AA5 is empty. The method is static synchronized,
 * so concurrent calls run one at a time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public final class SecurityHeaders {
    public synchronized static Map<String, String> getSecurityHeaders(
            Context context) {

        Map<String, String> headers = new HashMap<String, String>();

        headers.put("AA1", context.getPackageName());
        headers.put("AA2", getAppVersionName(context));
        headers.put("AA3", "security-sdk-token");
        headers.put("AA4", "3.0.2.20151027");

        SecurityInfo info = SecurityInfoProvider.getSecurityInfo(context);
        String secret = info.secret;
        String appKey = info.appKey;
        String sign = "";
        if (!ParamUtils.isEmpty(secret) && !ParamUtils.isEmpty(appKey)) {
            SecurityNative.init();
            sign = BitmapTagBuilder.buildBitmapTag(
                            SecurityNative.getContextInfo(context), appKey, secret);
        }
        headers.put("AA5", sign);

        return headers;
    }

    /**
     * Falls back to "0.0.0" when the package lookup throws for any reason.
     */
    private static String getAppVersionName(Context context) {
        String version = "0.0.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 16);
            version = pi.versionName;
        } catch (Exception e) {
        }
        return version;
    }

}
