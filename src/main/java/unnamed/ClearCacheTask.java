/*
 * Clears the internal cache through the file config. It then posts ClearCacheDoneTask on the
 * activity's handler after 1000 ms, so the loading dialog stays up for that second after the
 * clearing returns.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;

class ClearCacheTask implements Runnable {
  final ClearCacheClickListener owner;
  final LoadingDialog progressDialog;

  ClearCacheTask(ClearCacheClickListener owner, LoadingDialog progressDialog) {
    this.owner = owner;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    AppConfig.getFileConfig().cleanInternalCache();
    owner.activity.handler.postDelayed(new ClearCacheDoneTask(this), 1000L);
  }
}
