/*
 * Keeps a history of the app's version numbers in preferences as Gson JSON: the current one, the
 * previous one and all older ones. A flag is raised whenever a new current version is saved. load
 * must run before updateVersion or getTrace, since trace is null until then.
 */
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

  public static void load()
  {
    ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("version_history");
    String traceJson = preferences.getString("version_trace");

    if (StringUtils.isBlank(traceJson))
      trace = new VersionTrace();
    else
      trace = new Gson().fromJson(traceJson, VersionTrace.class);
  }

  public static void updateVersion(Context context)
  {
    int version = VersionUtil.getVersionInBit(context);

    ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("version_history");
    preferences.setAutocommit(false);
    // On the first run only the current version is recorded, yet the updated flag is still set.
    if (trace.currentVersion == null) {
      saveVersion(preferences, version);
      Log.v("Version", "1" + trace.toString());
    } else if (trace.currentVersion.versionInBit < version) {
      if (trace.lastVersion != null)
      {
        trace.elderVersions.add(trace.lastVersion);
      }
      trace.lastVersion = trace.currentVersion;
      saveVersion(preferences, version);
      Log.v("Version", "2" + trace.toString());
    }
  }

  private static void saveVersion(ResourceHelper.PreferencesProxy preferences, int versionInBit)
  {
    trace.currentVersion = new VersionTraceItem(versionInBit, new Date().getTime());

    preferences.putBoolean("version_updated", true);
    preferences.putString("version_trace", new Gson().toJson(trace));
    // Autocommit was turned off by the caller, so both puts land in this single commit.
    preferences.commit();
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
