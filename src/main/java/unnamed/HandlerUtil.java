/*
 * Posts messages to the main looper, each call building a new Handler around the given callback,
 * so the callback's handleMessage runs on the main thread whichever thread calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers messages to a Handler.Callback on the main thread.
 */
public class HandlerUtil {

    public static void sendMessage(Message msg, Handler.Callback callback) {
        // The Handler is not kept, so a message sent here cannot later be removed through it.
        new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }

    public static void sendMessageDelayed(Message msg, long delayMillis, Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendMessageDelayed(msg, delayMillis);
    }

    public static void sendEmptyMessage(int what, Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
