/*
 * Shows the cache size stored on the settings activity. It formats the value into the cache label
 * and passes the same value to setCacheSize.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.ActivitySetting;

public class CacheSizeRefreshTask implements Runnable {
  final ActivitySetting activity;

  public CacheSizeRefreshTask(ActivitySetting activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.cacheSizeText.setText(activity.formatFileSize(activity.cacheSize));
    activity.setCacheSize(activity.cacheSize);
  }
}
