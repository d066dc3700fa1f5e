/*
 * Android memory callback that logs the PSS of the app's main and ":push" processes on each trim
 * notification. It frees image and cache memory only at the background level. Then, if
 * ExitFlagChecker reports the exit flag at UI-hidden level or higher, it ends the app's processes.
 * onConfigurationChanged and onLowMemory do nothing. setShouldRestore separately records a restore
 * flag in the "tt_voice_app" preferences.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Debug;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ActivityManagerUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.app.IMemoryEvent;

import java.util.ArrayList;
import java.util.List;

public class MemoryTrimmer
  implements ComponentCallbacks2
{
  private static final Object logTag = MemoryTrimmer.class.getSimpleName();

  String processName = null;
  String pushProcessName = null;
  private ActivityManager activityManager;

  public MemoryTrimmer(Context context)
  {
    // With a null context all three fields stay null: onTrimMemory skips the memory log, but
    // cleanup and exit still run, and exit then uses System.exit.
    if (context != null) {
      this.activityManager = ((ActivityManager)context.getSystemService("activity"));
      this.processName = context.getApplicationInfo().processName;
      this.pushProcessName = (this.processName + ":push");
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
  }

  @Override
  public void onLowMemory()
  {
  }

  @Override
  public void onTrimMemory(int level)
  {
    if ((this.activityManager != null) && (this.processName != null) && (this.pushProcessName != null)) {
      List<ActivityManager.RunningAppProcessInfo> appProcesses = new ArrayList<>();
      List<ActivityManager.RunningAppProcessInfo> runningProcesses = ActivityManagerUtils.getRunningAppProcesses(this.activityManager);
      if (runningProcesses != null)
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
          if (processInfo.processName.equals(this.processName))
            appProcesses.add(processInfo);
          else if (processInfo.processName.equals(this.pushProcessName))
            appProcesses.add(processInfo);
        }
      if (appProcesses.size() > 0) {
        // pids keeps the order of appProcesses, and getProcessMemoryInfo returns results in that
        // same order, so index i pairs a process with its memory info.
        int[] pids = new int[appProcesses.size()];
        for (int i = 0; i < appProcesses.size(); i++)
          pids[i] = appProcesses.get(i).pid;
        Debug.MemoryInfo[] memoryInfos = this.activityManager.getProcessMemoryInfo(pids);

        if (memoryInfos != null) {
          StringBuilder builder = new StringBuilder(100);
          builder.append("[Current App Memory Info:");
          for (int i = 0; i < memoryInfos.length; i++) {
            builder.append("( PROCESS : ");
            builder.append(appProcesses.get(i).processName);
            builder.append(" ; PID: ");
            builder.append(appProcesses.get(i).pid);
            builder.append(" ; MEM :");
            // getTotalPss is in kilobytes, hence the "kB" label.
            builder.append(memoryInfos[i].getTotalPss());
            builder.append("kB ; )");
          }
          builder.append(" ] ");
          Log.d(logTag, builder.toString());
        }
      }
    }
    // Only TRIM_MEMORY_BACKGROUND frees memory; the other levels just log.
    switch (level) {
    default:
      break;
    case TRIM_MEMORY_BACKGROUND:
      Log.i(logTag, "trim memory background.release bitmap cache");
      ImageCache.getInstance().clean();
      SimpleCache.clear();
      // Needs ManagerProxy to already hold an ImageLoader2 entry, which BizManagerLoader
      // registers.
      ManagerProxy.getManager(ImageLoader2.class).clearAllImages();
      EventCenter.notifyClients(IMemoryEvent.class, "onMemoryLow");
      break;
    case TRIM_MEMORY_UI_HIDDEN:
      Log.i(logTag, "trim memory ui hidden.");
      break;
    case TRIM_MEMORY_MODERATE:
      Log.i(logTag, "trim memory moderate.");
      break;
    case TRIM_MEMORY_RUNNING_MODERATE:
      Log.i(logTag, "trim memory running moderate.");
      break;
    case TRIM_MEMORY_RUNNING_LOW:
      Log.i(logTag, "trim memory running low.");
      break;
    case TRIM_MEMORY_RUNNING_CRITICAL:
      Log.i(logTag, "trim memory running critical.");
      break;
    case TRIM_MEMORY_COMPLETE:
      Log.w(logTag, "trim memory complete. mark down status. BaseActivity will kill all ui.");
    }
    boolean exitFlagSet = ExitFlagChecker.isExitFlagSet();

    // The Android level constants are ordered: UI_HIDDEN is 20 and BACKGROUND, MODERATE and
    // COMPLETE are 40, 60 and 80, so these qualify, while the RUNNING levels 5, 10 and 15 never
    // lead to an exit.
    if ((level >= TRIM_MEMORY_UI_HIDDEN) && exitFlagSet)
    {
      if (this.activityManager != null) {
        Log.v(logTag, "gonna exit with am.");
        this.activityManager.killBackgroundProcesses(ResourceHelper.getPackageName());
      } else {
        Log.v(logTag, "gonna exit with sys");
        // Reached only when the constructor got a null context and no ActivityManager exists.
        System.exit(-2);
      }
    }
  }

  public static synchronized void setShouldRestore(boolean shouldRestore)
  {
    Log.d("MemoryTrimmer", "mark down should restore %s " + shouldRestore);
    ResourceHelper.getPreferencesProxy("tt_voice_app").putBoolean("should_restore", shouldRestore);
  }
}
