/*
 * Callable that, while holding the cache's lock, shrinks the cache to its size limit and rebuilds
 * the journal when the cache reports this is needed; it does nothing once the journal writer is
 * null.
 */
package unnamed;

import com.rennonix.ga.base.cache.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;

public class CacheTrimTask implements Callable<Void> {
	final DiskLruCache cache;

	public CacheTrimTask(DiskLruCache diskLruCache) {
		this.cache = diskLruCache;
	}

	@Override
	public Void call() throws IOException {
		return trim();
	}

	public Void trim() throws IOException {
		synchronized (this.cache) {
			if (this.cache.journalWriter == null) {
				return null; // Closed.
			}
			this.cache.trimToSize();
			if (this.cache.journalRebuildRequired()) {
				this.cache.rebuildJournal();
				this.cache.redundantOpCount = 0;
			}
		}
		return null;
	}
}
