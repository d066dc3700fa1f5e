/*
 * Last step of cache clearing, posted to the activity's handler. It closes the loading dialog,
 * sets the cache label to "0B" and shows the done toast.
 */
package unnamed;

class ClearCacheDoneTask implements Runnable {
  final ClearCacheTask task;

  ClearCacheDoneTask(ClearCacheTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.progressDialog.dismiss();
    task.owner.activity.cacheSizeText.setText("0B");
    UiHelper.showToastMessage(task.owner.activity, task.owner.activity.getString(R.string.toast_clear_cache_done));
  }
}
