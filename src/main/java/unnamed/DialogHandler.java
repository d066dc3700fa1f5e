/*
 * Runs dialog click work on its Looper's thread: button messages call the ButtonCallback in obj
 * with the host and the button code, and what 1 closes the DialogView2 in obj.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DialogHandler extends Handler {

    /**
     * The weak reference does not keep the dialog reachable; get() returns null once it is
     * collected, and callbacks then receive null.
     */
    private WeakReference<DialogView2> hostRef;

    public DialogHandler(DialogView2 host) {
        hostRef = new WeakReference<DialogView2>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
                ((ButtonCallback) msg.obj).onButtonClick(hostRef.get(), msg.what);
                break;

            // Dismiss request
            case 1:
                ((DialogView2) msg.obj).close();
                break;

            default:
                // Clicked from custom view
                if (msg.obj instanceof ButtonCallback) {
                    ((ButtonCallback) msg.obj).onButtonClick(hostRef.get(), msg.what);
                }
                break;
        }
    }

}
