/*
 * Runnable that rebuilds UriRouter's matcher from the owner's uriConfigList field, read when run
 * executes rather than when the task is created.
 */
package unnamed;

class UriConfigSyncTask implements Runnable {
	final ConfigCacheManager owner;
	UriConfigSyncTask(ConfigCacheManager owner) {this.owner = owner;}

	@Override
	public void run() {
		UriRouter.buildUriMatcher(owner.uriConfigList);
	}
}
