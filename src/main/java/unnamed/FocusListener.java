package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.rennonix.ga.fw.sdk.service.CustomKeyboardLayout;

/**
 * When an input of the window takes focus, asks the layout's handler to show the keyboard space
 * 200 ms later.
 */
public class FocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final CustomKeyboardLayout layout;

    public FocusListener(CustomKeyboardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        KeyboardHandler handler = CustomKeyboardLayout.GET_HANDLER(layout);
        if (handler != null && newFocus instanceof EditText) {
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 200);
        }
    }
}
