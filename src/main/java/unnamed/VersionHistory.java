package unnamed;

import android.content.Context;
import com.google.gson.Gson;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.VersionUtil;

import java.util.Date;

public class VersionHistory
{
  private static VersionTrace trace = null;

  /**
   * Must run before updateVersion or getTrace, which rely on trace being set.
   */
  public static void load()
  {
    ResourceHelper.PreferencesProxy localPreferencesProxy = ResourceHelper.getPreferencesProxy("version_history");
    String str = localPreferencesProxy.getString("version_trace");

    if (StringUtils.isBlank(str))
      trace = new VersionTrace();
    else
      trace = new Gson().fromJson(str, VersionTrace.class);
  }

  public static void updateVersion(Context paramContext)
  {
    int i = VersionUtil.getVersionInBit(paramContext);

    ResourceHelper.PreferencesProxy localPreferencesProxy = ResourceHelper.getPreferencesProxy("version_history");
    // With autocommit off, the flag and the trace are written together by the single commit in
    // saveVersion.
    localPreferencesProxy.setAutocommit(false);
    if (trace.currentVersion == null) {
      saveVersion(localPreferencesProxy, i);
      Log.v("Version", "1" + trace.toString());
    } else if (trace.currentVersion.versionInBit < i) {
      if (trace.lastVersion != null)
      {
        trace.elderVersions.add(trace.lastVersion);
      }
      trace.lastVersion = trace.currentVersion;
      saveVersion(localPreferencesProxy, i);
      Log.v("Version", "2" + trace.toString());
    }
  }

  private static void saveVersion(ResourceHelper.PreferencesProxy paramPreferencesProxy, int paramInt)
  {
    // installTime is when this version was first seen here, in milliseconds since the epoch.
    trace.currentVersion = new VersionTraceItem(paramInt, new Date().getTime());

    paramPreferencesProxy.putBoolean("version_updated", true);
    paramPreferencesProxy.putString("version_trace", new Gson().toJson(trace));
    paramPreferencesProxy.commit();
  }

  public static void clearUpdated() {
    ResourceHelper.getPreferencesProxy("version_history").putBoolean("version_updated", false);
  }

  public static boolean isVersionUpdated()
  {
    return ResourceHelper.getPreferencesProxy("version_history").getBoolean("version_updated");
  }

  public static VersionTrace getTrace() {
    return trace;
  }
}
