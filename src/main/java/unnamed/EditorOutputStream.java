package unnamed;

import com.rennonix.ga.base.cache.DiskLruCache;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that records I/O failures on the cache editor
 * instead of throwing them.
 */
public class EditorOutputStream extends FilterOutputStream {
	final DiskLruCache.Editor editor;

	// The extra parameter only marks this accessible constructor.
	public EditorOutputStream(DiskLruCache.Editor editor, OutputStream outputStream, CacheTrimTask marker) {
		this(editor, outputStream);
	}

	private EditorOutputStream(DiskLruCache.Editor editor, OutputStream outputStream) {
		super(outputStream);
		this.editor = editor;
	}

	/**
	 * Write one byte. This falls through to the delegate output stream.
	 */
	@Override
	public void write(int oneByte) {
		try {
			this.out.write(oneByte);
		} catch (IOException e) {
			this.editor.hasErrors = true;
		}
	}

	/**
	 * Write out a number of bytes. This falls through to the delegate
	 * output stream.
	 */
	@Override
	public void write(byte[] buffer, int offset, int length) {
		// Overridden so the whole range goes to the delegate in one call. FilterOutputStream's own
		// version writes one byte at a time.
		try {
			this.out.write(buffer, offset, length);
		} catch (IOException e) {
			this.editor.hasErrors = true;
		}
	}

	/**
	 * Close the delegate output stream.
	 */
	@Override
	public void close() {
		try {
			this.out.close();
		} catch (IOException e) {
			// A failed close also marks the editor, so the failure is not lost.
			this.editor.hasErrors = true;
		}
	}

	/**
	 * Flush this output stream. This falls through to the delegate
	 * output stream.
	 */
	@Override
	public void flush() {
		try {
			this.out.flush();
		} catch (IOException e) {
			this.editor.hasErrors = true;
		}
	}
}
