/*
 * Reads the clipboard text and parses it with ShareMessageCodec.parseIfChanged. The clipboard is
 * set to empty text only when a message was parsed. A null context returns null.
 */
package unnamed;

import android.content.Context;

public class SessionLoader {

    public static ShareMessage2 loadSession(Context context) {
        ShareMessage2 msgToSend;
        if (context == null)
            return null;
        String clipboardText = ClipboardUtils.getClipboardText(context);
        msgToSend = ShareMessageCodec.parseIfChanged(clipboardText);
        if (msgToSend != null) {
            ClipboardUtils.setClipboardText(context, "");
        }
        return msgToSend;
    }


}
