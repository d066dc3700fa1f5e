/*
 * Holds the state of one DiskLruCache entry: its key, the byte length of each of its value files,
 * whether a readable copy exists, the editor now writing it and a sequence number. The static
 * accessors read and write these private fields from outside the class. setLengths parses the
 * lengths from a split journal line and throws an IOException when the count differs from the
 * cache's valueCount or a token is not a long. Value i is stored in the cache directory as key.i,
 * and key.i.tmp is used while it is being written.
 */
package unnamed;

import com.rennonix.ga.base.cache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class CacheEntry {
	final DiskLruCache cache;
	private final String key;

	//Lengths of this entry's files.
	private final long[] lengths;

	private boolean readable;

	private DiskLruCache.Editor currentEditor;

	private long sequenceNumber;

	// The extra parameter only marks this accessible constructor.
	public CacheEntry(DiskLruCache diskLruCache, String key, CacheTrimTask marker) {
		this(diskLruCache, key);
	}

	public static long setSequenceNumber(CacheEntry entry, long sequenceNumber) {
		entry.sequenceNumber = sequenceNumber;
		return sequenceNumber;
	}

	public static DiskLruCache.Editor getCurrentEditor(CacheEntry entry) {
		return entry.currentEditor;
	}

	public static DiskLruCache.Editor setCurrentEditor(CacheEntry entry, DiskLruCache.Editor editor) {
		entry.currentEditor = editor;
		return editor;
	}

	public static void setLengths(CacheEntry entry, String[] strings) throws IOException {
		entry.setLengths(strings);
	}

	public static boolean setReadable(CacheEntry entry, boolean readable) {
		entry.readable = readable;
		return readable;
	}

	public static long[] getLengths(CacheEntry entry) {
		return entry.lengths;
	}

	public static String getKey(CacheEntry entry) {
		return entry.key;
	}

	public static boolean isReadable(CacheEntry entry) {
		return entry.readable;
	}

	public static long getSequenceNumber(CacheEntry entry) {
		return entry.sequenceNumber;
	}

	private CacheEntry(DiskLruCache diskLruCache, String key) {
		this.cache = diskLruCache;
		this.key = key;
		// One slot per value, sized from the cache's valueCount, which setLengths checks the
		// journal tokens against.
		this.lengths = new long[diskLruCache.valueCount];
	}

	public String getLengthsString() {
		StringBuilder builder = new StringBuilder();
		for (long size : this.lengths) {
			// Each length is preceded by a space, so lengths 12 and 0 give " 12 0".
			builder.append(' ').append(size);
		}
		return builder.toString();
	}

	private void setLengths(String[] strings) throws IOException {
		if (strings.length != this.cache.valueCount) {
			throw invalidLengths(strings);
		}

		try {
			for (int i = 0; i < strings.length; i++) {
				this.lengths[i] = Long.parseLong(strings[i]);
			}
		} catch (NumberFormatException e) {
			throw invalidLengths(strings);
		}
	}

	private IOException invalidLengths(String[] strings) throws IOException {
		throw new IOException("unexpected journal line: " + Arrays.toString(strings));
	}

	public File getCleanFile(int i) {
		return new File(this.cache.directory, this.key + "." + i);
	}


	public File getDirtyFile(int i) {
		return new File(this.cache.directory, this.key + "." + i + ".tmp");
	}
}
