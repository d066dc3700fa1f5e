/*
 * Static entry point to two manager registries: a base one filled once by AppManagerLoader and a
 * business one filled by BizManagerLoader and rebuilt on logout. getManager searches the base
 * registry first, then the business one. The response, sync, push and notify callbacks hand each
 * command to every manager that declares support for it, going over a cached list of both
 * registries' children. initialize stores the Context the loaders pass to managers and fills both
 * registries.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ManagerProxy
{
  private static String logTag = "ManagerProxy";
  /**
   * Created and init()ed during class initialization, so it is never null; only initialize fills
   * it.
   */
  private static AppManager baseRegistry = new AppManager();
  private static BizManager bizRegistry;
  private static boolean dirty;
  private static List<Manager> cachedManagers;
  private static Context appContext;

  public static <T extends ServiceBase> T getManager(Class<T> clazz)
  {
    ServiceBase manager = baseRegistry.getManager(clazz);

    // A null from the base registry falls through to the business one, whose result is returned as
    // is.
    return manager != null ? (T) manager : bizRegistry.getManager(clazz);
  }

  public static void onLogout()
  {
    Log.i(logTag, "user logout, mangers uninit.");
    GameDownloadManager4.release();
    SimpleCache.clear();

    reloadBizManagers();
    // Set after the reload so the next collectManagers call drops the list that still holds the
    // old business managers.
    dirty = true;
  }

  public static void initialize(Context context)
  {
    Log.i(logTag, "loadAllManagers");
    appContext = context;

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

    if (bizRegistry != null) {
      // Lets the old registry release its managers before it is replaced.
      bizRegistry.uninit();
    }
    bizRegistry = new BizManager();
    bizRegistry.init();

    loadBizManagers();
  }

  public static void removeAllCallbacks(Object owner)
  {
    if (baseRegistry != null) {
      baseRegistry.removeAllCallbacks(owner);
    }
    if (bizRegistry != null)
      bizRegistry.removeAllCallbacks(owner);
  }

  public static void onResponse(int ret, int seq, int cmd, byte[] data, byte[] extra)
  {
    Log.i(logTag, "resp cmd %d seq %d ret %d", Integer.valueOf(cmd), Integer.valueOf(seq), Integer.valueOf(ret));
    // commands in this range are handled by the plugin manager only
    if ((cmd > 10000) && (cmd < 19999)) {
      ((PluginManager2)bizRegistry.getManager(PluginApi.class)).response(ret, seq, cmd, data, extra);
    } else {
      boolean handled = false;
      // Every manager that supports the command gets it, not just the first; each child is cast to
      // BaseManager, so the registries must hold only that type.
      for (Manager manager : collectManagers()) {
        BaseManager baseManager = (BaseManager)manager;
        if (baseManager.isSupportResponse(cmd)) {
          baseManager.response(ret, seq, cmd, data, extra);
          handled = true;
        }
      }
      if (!handled)
        Log.w(logTag, "resp cmd %d not support", Integer.valueOf(cmd));
    }
  }

  public static void onSync(int cmd, List<SyncItem> items, boolean isMsgPush)
  {
    Log.i(logTag, "sync cmd %d", Integer.valueOf(cmd));
    boolean handled = false;
    for (Manager manager : collectManagers()) {
      BaseManager baseManager = (BaseManager)manager;
      if (baseManager.isSupportSync(cmd)) {
        baseManager.sync(cmd, items, isMsgPush);
        handled = true;
      }
    }
    if (!handled)
      Log.w(logTag, "sync cmd %d not support", Integer.valueOf(cmd));
  }

  public static void onPush(PushPacket packet)
  {
    Log.i(logTag, "push cmd %d", Integer.valueOf(packet.cmd));
    boolean handled = false;
    for (Manager manager : collectManagers()) {
      BaseManager baseManager = (BaseManager)manager;
      if (baseManager.isSupportPush(packet.cmd)) {
        baseManager.push(packet);
        handled = true;
      }
    }
    if (!handled)
      Log.w(logTag, "push cmd %d not support", Integer.valueOf(packet.cmd));
  }

  public static void onNotify(PushDataMessage message)
  {
    // Unlike the other callbacks, unmatched notify commands are not logged.
    for (NotifyPacket notifyPacket : message.notifyPackets) {
      Log.i(logTag, "notify cmd %d", Integer.valueOf(notifyPacket.cmd));
      for (Manager manager : collectManagers()) {
        BaseManager baseManager = (BaseManager)manager;
        if (baseManager.isSupportNotify(notifyPacket.cmd))
          baseManager.notifyMsg(notifyPacket);
      }
    }
  }

  // rebuilds the cached manager list after logout or when the registries changed size
  private static Collection<Manager> collectManagers() {
    if (dirty) {
      cachedManagers.clear();
      dirty = false;
    }
    // Compares counts only: e.g. 5 base plus 12 business children against 17 cached entries; a
    // swap that keeps the total unchanged is caught only through dirty.
    if (cachedManagers.size() != baseRegistry.childSize() + bizRegistry.childSize()) {
      cachedManagers.clear();
      cachedManagers.addAll(baseRegistry.getChildren());
      cachedManagers.addAll(bizRegistry.getChildren());
    }
    return cachedManagers;
  }

  static
  {
    baseRegistry.init();
    bizRegistry = new BizManager();
    bizRegistry.init();

    dirty = false;
    cachedManagers = new ArrayList();
  }
}
