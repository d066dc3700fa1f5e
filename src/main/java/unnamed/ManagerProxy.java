package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static front for two registries. The base registry is filled once in initialize, and the
 * business registry is replaced on logout. Lookups and packet dispatch cover both.
 */
public class ManagerProxy
{
  private static String logTag = "ManagerProxy";
  private static AppManager baseRegistry = new AppManager();
  private static BizManager bizRegistry;
  private static boolean dirty;
  private static List<Manager> cachedManagers;
  private static Context appContext;

  public static <T extends ServiceBase> T getManager(Class<T> paramClass)
  {
    // Base entries take precedence, so a type registered in both registries always resolves to the
    // base one.
    ServiceBase localServiceBase = baseRegistry.getManager(paramClass);

    return localServiceBase != null ? (T) localServiceBase : bizRegistry.getManager(paramClass);
  }

  public static void onLogout()
  {
    Log.i(logTag, "user logout, mangers uninit.");
    // Shared download and cache state is released before the business managers are replaced.
    GameDownloadManager4.release();
    SimpleCache.clear();

    reloadBizManagers();
    // This forces collectManagers to drop its list. Without it, a new registry with the same
    // number of children would pass the size check and keep the old managers.
    dirty = true;
  }

  /**
   * Must run before business lookups are expected to succeed. The static block creates the
   * business registry empty, and only this call fills it. The stored context is reused by
   * reloadBizManagers.
   */
  public static void initialize(Context paramContext)
  {
    Log.i(logTag, "loadAllManagers");
    appContext = paramContext;

    loadBaseManagers();
    loadBizManagers();
  }

  private static void loadBaseManagers()
  {
    new AppManagerLoader(appContext).loadManagers(baseRegistry);
  }

  private static void loadBizManagers()
  {
    new BizManagerLoader(appContext).loadManagers(bizRegistry);
  }

  public static void reloadBizManagers()
  {
    Log.i(logTag, "reloadBizManagers");

    // The old registry is uninitialised before its replacement is created and filled.
    if (bizRegistry != null) {
      bizRegistry.uninit();
    }
    bizRegistry = new BizManager();
    bizRegistry.init();

    loadBizManagers();
  }

  public static void removeAllCallbacks(Object paramObject)
  {
    if (baseRegistry != null) {
      baseRegistry.removeAllCallbacks(paramObject);
    }
    if (bizRegistry != null)
      bizRegistry.removeAllCallbacks(paramObject);
  }

  public static void onResponse(int ret, int seq, int cmd, byte[] data, byte[] extra)
  {
    Log.i(logTag, "resp cmd %d seq %d ret %d", Integer.valueOf(cmd), Integer.valueOf(seq), Integer.valueOf(ret));
    // commands in this range are handled by the plugin manager only
    if ((cmd > 10000) && (cmd < 19999)) {
      ((PluginManager2)bizRegistry.getManager(PluginApi.class)).response(ret, seq, cmd, data, extra);
    } else {
      boolean bool = false;
      // Every manager that supports the command receives it, not just the first one. The warning
      // is logged only when none does.
      for (Manager localManager : collectManagers()) {
        BaseManager localBaseManager = (BaseManager)localManager;
        if (localBaseManager.isSupportResponse(cmd)) {
          localBaseManager.response(ret, seq, cmd, data, extra);
          bool = true;
        }
      }
      if (!bool)
        Log.w(logTag, "resp cmd %d not support", Integer.valueOf(cmd));
    }
  }

  public static void onSync(int paramInt, List<SyncItem> paramList, boolean paramBoolean)
  {
    Log.i(logTag, "sync cmd %d", Integer.valueOf(paramInt));
    boolean bool = false;
    for (Manager localManager : collectManagers()) {
      BaseManager localBaseManager = (BaseManager)localManager;
      if (localBaseManager.isSupportSync(paramInt)) {
        localBaseManager.sync(paramInt, paramList, paramBoolean);
        bool = true;
      }
    }
    if (!bool)
      Log.w(logTag, "sync cmd %d not support", Integer.valueOf(paramInt));
  }

  public static void onPush(PushPacket paramPushPacket)
  {
    Log.i(logTag, "push cmd %d", Integer.valueOf(paramPushPacket.cmd));
    boolean bool = false;
    for (Manager localManager : collectManagers()) {
      BaseManager localBaseManager = (BaseManager)localManager;
      if (localBaseManager.isSupportPush(paramPushPacket.cmd)) {
        localBaseManager.push(paramPushPacket);
        bool = true;
      }
    }
    if (!bool)
      Log.w(logTag, "push cmd %d not support", Integer.valueOf(paramPushPacket.cmd));
  }

  public static void onNotify(PushDataMessage paramPushDataMessage)
  {
    // Unsupported notify commands are dropped without a warning, unlike responses, syncs and
    // pushes.
    for (NotifyPacket localNotifyPacket : paramPushDataMessage.notifyPackets) {
      Log.i(logTag, "notify cmd %d", Integer.valueOf(localNotifyPacket.cmd));
      for (Manager localManager : collectManagers()) {
        BaseManager localBaseManager = (BaseManager)localManager;
        if (localBaseManager.isSupportNotify(localNotifyPacket.cmd))
          localBaseManager.notifyMsg(localNotifyPacket);
      }
    }
  }

  // rebuilds the cached manager list after logout or when the registries changed size
  private static Collection<Manager> collectManagers() {
    if (dirty) {
      cachedManagers.clear();
      dirty = false;
    }
    if (cachedManagers.size() != baseRegistry.childSize() + bizRegistry.childSize()) {
      cachedManagers.clear();
      // Base managers come first in the list, so they see each packet before the business
      // managers.
      cachedManagers.addAll(baseRegistry.getChildren());
      cachedManagers.addAll(bizRegistry.getChildren());
    }
    return cachedManagers;
  }

  /**
   * Creates an empty business registry so getManager and collectManagers work before initialize
   * runs.
   */
  static
  {
    baseRegistry.init();
    bizRegistry = new BizManager();
    bizRegistry.init();

    dirty = false;
    cachedManagers = new ArrayList();
  }
}
