/*
 * Sets up each process of the app differently, chosen by its process name. In attachBaseContext,
 * below API 21 and outside the ":mini" process, it compares the SHA1-Digest the APK manifest
 * records for classes2.dex with the value saved per version name, and if they differ starts
 * DexLoadActivity and blocks polling until the saved digest matches or a timeout passes;
 * saveDexDigest writes that value. onCreate runs shared setup and then the main, push or game
 * branch. Only the main process creates the memory trimmer and starts NotifyService, so the memory
 * callbacks act only there.
 */
package com.rennonix.ga.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import cn.sharesdk.framework.ShareSDK;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.http.OkHttpUtils;
import com.rennonix.ga.base.util.ActivityManagerUtils;
import com.rennonix.ga.base.util.ExpressionDataHelper;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.PackageUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.DexLoadActivity;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.service.network.NotifyService;
import com.rennonix.ga.service.util.NotifyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import unnamed.ActivityTracker;
import unnamed.CrashHandler;
import unnamed.CrashReporter;
import unnamed.ManagerProxy;
import unnamed.MemoryTrimmer;
import unnamed.PluginInitializer;
import unnamed.ReflectionHelper;
import unnamed.ShareDelegateInitializer;
import unnamed.StartupInitializer;
import unnamed.StatisticReporter;
import unnamed.TopApplicationListener;
import unnamed.ChannelInfo2;
import unnamed.VersionHistory;

/**
 * 全局application类
 */
public class GameAsstApplication extends Application {

  /**
   * Assigned in onCreate, so getInstance returns null during attachBaseContext.
   */
  private static GameAsstApplication instance = null;
  private static ActivityTracker activityTracker = null;
  /**
   * Keeps the main process's NotifyHelper instances referenced for the life of the process.
   */
  private static List<Object> notifyHelpers = new ArrayList<Object>(5);
  private MemoryTrimmer memoryTrimmer = null;
  /**
   * Set by ActivityTracker: true while at least one activity of this process is started.
   */
  public boolean isInForeground = false;

  public static GameAsstApplication getInstance() {
    return instance;
  }

  /**
   * Lets other code repeat the keep-alive request without access to the private method.
   */
  public static void startKeepAliveFor(GameAsstApplication con) {
    con.startKeepAlive();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    Log.d("loadDex", "App attachBaseContext ");

    if (!isMiniProcess()) {
      // Only below API 21; from 21 on the platform itself loads every dex file in the APK.
      if (Build.VERSION.SDK_INT < 21) {
        if (isDexChanged(base)) {
          loadSecondDex(base);
        }
        // Runs on every pre-21 start, whether the digest changed or not, and also after
        // loadSecondDex returns on timeout.
        ReflectionHelper.install(this);
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the mini-process check, so getInstance works in every process, including
    // ":mini".
    instance = this;

    if (!isMiniProcess()) {
      if (getBaseContext() != null) {
      }

      StartupInitializer.init(this);
      CrashReporter.initCrashReport(getApplicationContext());

      // The handler receives whatever default handler is installed at this point, after
      // CrashReporter's setup.
      CrashHandler crashHandler = new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler());
      Thread.setDefaultUncaughtExceptionHandler(crashHandler);
      Log.i("GameAsstApplication", "GameAsstApplication onCreate");

      AppConfig.prepare(this);
      // Debug mode is forced off right after prepare.
      AppConfig.setDebugMode(false);

      ResourceHelper.prepare(this);
      // 历史版本获取, 参数初始化
      VersionHistory.load();
      VersionHistory.updateVersion(this);
      ChannelInfo2.getFeatureInfo(this);

      // 检测当前程序所在进程，按进程类型进行必要的初始化
      List<ActivityManager.RunningAppProcessInfo> list = ActivityManagerUtils.getRunningAppProcesses(this);
      int pid = android.os.Process.myPid();
      for (ActivityManager.RunningAppProcessInfo process : list) {
        if (pid == process.pid) {
          Log.i("GameAsstApplication", "process name = " + process.processName);
          if (process.processName.contains("push")) {
            initPushProcess();
          } else if (process.processName.equals(getPackageName())) {
            // initialize third party plugins
            initMainProcess();
            registerEventHandler();
          } else if (process.processName.contains("game")) {
            initGameProcess();
          }
          // Stops at the matching pid; a process matching none of the names, or not found in the
          // list, gets only the shared setup.
          break;
        }
      }

      // okhttp的日志输出
      OkHttpUtils.getInstance().debug("TTOkHttp");
    }
  }

  /**
   * 注册EventBus事件监听
   */
  private void registerEventHandler() {
    EventCenter.addHandler(new TopApplicationListener(this));
  }

  /**
   * 初始化主进程，包括第三方插件等
   */
  private void initMainProcess() {
    PluginInitializer.init(this);

    ShareSDK.initSDK(this, false);
    ExpressionDataHelper.newInstance();
    Log.LogConfig config = new Log.LogConfig();
    config.fileLevel = Log.LogLevel.Verbose;
    config.filePrefix = "main";
    Log.init(this, config);
    Log.i("GameAsstApplication", "initMainProcess. [version : " +VersionUtil.getLocalVer(this).toString(this)+ "][version-code" +VersionUtil.getVersionCode(this)+ "]");

    // notify init
    NotifyHelper.prepare(this);
    notifyHelpers.add(new NotifyHelper());

    StatisticReporter.init(this);

    memoryTrimmer = new MemoryTrimmer(this);

    ManagerProxy.initialize(this);

    registerActivityLifecycleCallbacks(getActivityTracker());

    // Both calls start NotifyService: first plainly, then with the keep-alive action naming
    // FloatInterfaceService as the target component.
    startNetService();
    startKeepAlive();

    ShareDelegateInitializer.init();
  }

  private void startKeepAlive() {
    Intent startKeepAliveService = new Intent();
    startKeepAliveService.setAction("com.rennonix.ga.service.network.action.startTargetServiceAndKeepAlive");
    startKeepAliveService.putExtra("com.rennonix.ga.service.network.extra.componentName", FloatInterfaceService.getComponentName());
    startKeepAliveService.setClass(this, NotifyService.class);
    startService(startKeepAliveService);
  }

  private void startNetService() {
    Intent startNotifyService = new Intent(this, NotifyService.class);
    startService(startNotifyService);
  }

  /**
   * 初始化push进程
   */
  private void initPushProcess() {
    Log.LogConfig config = new Log.LogConfig();
    config.fileLevel = Log.LogLevel.Verbose;
    config.filePrefix = "net";
    Log.init(this, config);
    Log.i("GameAsstApplication", "initPushProcess. [version : " +VersionUtil.getLocalVer(this).toString(this)+ "][version-code" +VersionUtil.getVersionCode(this)+ "]");
  }

  /**
   * 初始化游戏进程
   */
  private void initGameProcess() {
    Log.LogConfig config = new Log.LogConfig();
    config.fileLevel = Log.LogLevel.Info;
    config.filePrefix = "game";
    Log.init(this, config);
    Log.i("GameAsstApplication", "initGameProcess. [version : " +VersionUtil.getLocalVer(this).toString(this)+ "][version-code" +VersionUtil.getVersionCode(this)+ "]");
  }

  @Override
  public void onTerminate() {
    Log.i("GameAsstApplication", "GameAsstApplication onTerminate");
    super.onTerminate();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    Log.i("GameAsstApplication", "GameAsstApplication onLowMemory");

    // memoryTrimmer is only created in initMainProcess, so other processes skip trimming.
    if (null != memoryTrimmer) {
      memoryTrimmer.onLowMemory();
    }
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    Log.i("GameAsstApplication", "GameAsstApplication on trim memory level %d", Integer.valueOf(level));

    if (null != memoryTrimmer) {
      memoryTrimmer.onTrimMemory(level);
    }
  }

  /**
   * Synchronized so that concurrent first callers still share one tracker instance.
   */
  public static synchronized ActivityTracker getActivityTracker() {
    if (null == activityTracker) {
      activityTracker = new ActivityTracker();
    }

    return activityTracker;
  }

  public boolean isMiniProcess() {
    boolean result = false;
    String processName = getProcessName(this);
    // Matches ":mini" anywhere in the name; an unresolved name (null) counts as not mini.
    if ((processName != null) && (processName.contains(":mini"))) {
      Log.d("loadDex", ":mini process has started!");
      result = true;
    }
    return result;
  }

  private boolean isDexChanged(Context context) {
    String dex2CurDigest = readDexDigest(context);
    Log.d("loadDex", "dex2-sha1 " + dex2CurDigest);

    // The preferences file is named after versionName, so after an update to a new versionName no
    // digest is saved yet and the dex counts as changed; MODE_MULTI_PROCESS rereads values written
    // by other processes.
    SharedPreferences sp = context.getSharedPreferences(PackageUtils.getPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
    String dex2SavedDigest = sp.getString("dex2-SHA1-Digest", "");
    // A null current digest (no classes2.dex entry, or a read error) counts as unchanged, so no
    // dex load is started.
    if ((dex2CurDigest != null) && (!dex2CurDigest.equals(dex2SavedDigest))) {
      return true;
    }
    return false;
  }

  @TargetApi(4)
  private String readDexDigest(Context context) {
    String dexDigest = null;
    JarFile jarFile = null;
    try {
      // Opens the installed APK as a jar to read the per-entry digests in its manifest.
      jarFile = new JarFile(context.getApplicationInfo().sourceDir);
      Manifest manifest = jarFile.getManifest();
      // If the manifest or the classes2.dex entry is absent, the resulting NullPointerException is
      // caught below and null is returned.
      Attributes attributes = manifest.getEntries().get("classes2.dex");
      dexDigest = attributes.getValue("SHA1-Digest");
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (jarFile != null) {
        try {
          jarFile.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return dexDigest;
  }

  public void saveDexDigest(Context context) {
    SharedPreferences sp = context.getSharedPreferences(PackageUtils.getPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
    String dexDigestValue = readDexDigest(context);
    // commit writes synchronously, so the next isDexChanged check, in this or another process, can
    // see the stored value.
    sp.edit().putString("dex2-SHA1-Digest", dexDigestValue).commit();
  }

  @TargetApi(3)
  public static String getProcessName(Context context) {
    try {
      int pid = android.os.Process.myPid();
      // "activity" is the ACTIVITY_SERVICE name.
      ActivityManager am = (ActivityManager) context.getSystemService("activity");

      // Returns null if no entry has this pid or the lookup throws.
      for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
        if (info.pid == pid) {
          return info.processName;
        }
      }
    } catch (Exception e) {
      Log.e("loadDex", e.getLocalizedMessage());
    }
    return null;
  }

  public void loadSecondDex(Context context) {
    Intent aty = new Intent();
    aty.setComponent(new ComponentName(getPackageName(), DexLoadActivity.class.getName()));

    aty.putExtra("IS_DO_2NDDEX_OPT", true);
    aty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(aty);
    // The timeout is 10 s, or 20 s below API 12; with 200 ms sleeps that is roughly 50 or 100
    // checks.
    long startWait = System.currentTimeMillis();

    long nMaxWait = 10000L;
    if (Build.VERSION.SDK_INT < 12) {
      nMaxWait = 20000L;
    }
    // 等待dex优化完成，超时后直接返回
    while (isDexChanged(context)) {
      try {
        long nWaitTime = System.currentTimeMillis() - startWait;
        Log.d("loadDex", "wait ms :" + nWaitTime);
        if (nWaitTime < nMaxWait) {
          Thread.sleep(200L);
        } else {
          // On timeout it returns with the digest still differing, and startup carries on.
          return;
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

}
