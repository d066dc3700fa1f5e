package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rennonix.ga.fw.sdk.service.CustomKeyboardLayout;

/**
 * Message 1001, sent a moment after an input takes focus, shows the keyboard space of the layout
 * unless the soft keyboard has already come up.
 */
public class KeyboardHandler extends Handler {
    final CustomKeyboardLayout layout;

    public KeyboardHandler(CustomKeyboardLayout layout, CustomKeyboardLayout owner) {
        super(owner.getContext().getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001 && !CustomKeyboardLayout.IS_LOCKED(layout)) {
            CustomKeyboardLayout.SHOW(layout);
        }
    }
}
