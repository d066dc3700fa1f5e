/*
 * Checks whether the running app's package name matches either of two listed names, ignoring case.
 * When the context holder or its context is unavailable, it logs a warning and falls through to
 * true.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.lang.ref.WeakReference;

public class ProductUtil {

  public static boolean isOfficialProduct() {
    WeakReference<Context> contextRef = ResourceHelper.getContextHolder();
    if (contextRef == null) {
      Log.w("ProductUtil", "warning: fail to get context holder.");
    } else {
      Context context = contextRef.get();
      if (context == null) {
        Log.w("ProductUtil", "warning: fail to get context.");
      } else {
        String packageName = context.getApplicationInfo().packageName;
        return "com.rennonix.ga".equalsIgnoreCase(packageName) ||
            "com.rennonix.ga.debug".equalsIgnoreCase(packageName);
      }
    }
    return true;
  }
}
