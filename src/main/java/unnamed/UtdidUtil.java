package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Wraps a reflective lookup of the utdid.
 */
public final class UtdidUtil {
    // Resolved reflectively; returns an empty string when the provider is unavailable.
    public static String getUtdid(Context context) {
        String utdid = "";
        // Any failure, including a non-String return value, is swallowed and leaves the empty
        // default.
        try {
            Class<?> authClass = Class.forName("ajm");
            Method method = authClass.getMethod("getUtdid", Context.class);
            utdid = (String) method.invoke(null, context);
        } catch (Exception ignored) {

        }
        return utdid;
    }
}
