/*
 * Reads and writes plain text on the system clipboard. copyText first tries to parse the text as a
 * share message. When parsing succeeds, it copies the message's toText form instead and records
 * that form through ShareMessageCodec.setLastText.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

	public static void copyText(Context context, String text) {
		ShareMessage2 shareMsg = ShareMessageCodec.parse(text);

		if (shareMsg != null) {
			text = shareMsg.toText();
			ShareMessageCodec.setLastText(text);
		}

		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, text);
		clipboard.setPrimaryClip(clip);
	}

	public static String getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

		// Returns an empty string, never null, when there is no clip, the clip has no items, or
		// the first item has no text.
		String text = "";

		ClipData clip = clipboard.getPrimaryClip();

		if (clip != null && clip.getItemCount() > 0) {
			CharSequence itemText = clip.getItemAt(0).getText();
			if (itemText != null) {
				text = itemText.toString();
			}
		}

		return text;
	}

	public static void setClipboardText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, text);
		clipboard.setPrimaryClip(clip);
	}

}
