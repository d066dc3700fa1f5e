/*
 * Reads the current cache size from the file config into the settings activity's field. It then
 * posts the activity's refresh runnable, so the label update runs on that handler's thread.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.client.user.setting.ActivitySetting;

public class CacheSizeLoadTask implements Runnable {
  final ActivitySetting activity;

  public CacheSizeLoadTask(ActivitySetting activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cacheSize = AppConfig.getFileConfig().getCacheSize();
    activity.handler.post(activity.cacheSizeRunnable);
  }
}
