/*
 * RelativeLayout that treats a height change of more than 200 pixels as the soft keyboard opening
 * or closing. Each such change is saved as a keyboard height in the tt_voice_app preferences,
 * under the landscape-half key when the current user's float window mode flag is set and the
 * portrait-normal key otherwise. With a listener registered, it also records whether the keyboard
 * is shown, calling onOpen when the layout shrinks and onClose when it grows. Changes from or to a
 * zero height, and any size change in edit mode, are ignored.
 */
package com.rennonix.ga.client.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rennonix.ga.base.util.ResourceHelper;

import unnamed.AccountService;
import unnamed.KeyboardHeightKeys;
import unnamed.ManagerProxy;
import unnamed.OpenCloseListener;

public class EmoticonRelativeLayout extends RelativeLayout {
    /**
     * Optional; without it, size changes only save the height.
     */
    OpenCloseListener keyBoardListener;
    private boolean keyboardShown = false;

    public EmoticonRelativeLayout(Context context) {
        super(context);
    }

    public EmoticonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public EmoticonRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setKeyBoardListener(OpenCloseListener openCloseListener){
        keyBoardListener = openCloseListener;
    }

    public boolean getKeyboardShown(){
        return keyboardShown;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            // The flag comes from a per-user preference file whose name embeds the current uid,
            // e.g. uid 42 reads float_window_setting_42.
            boolean inFloatWindowMode = ResourceHelper.getPreferencesProxy(String.format("float_window_setting_%d", ManagerProxy.getManager(AccountService.class).getMyUid()))
                    .getBoolean("is_in_float_window_mode");
            // The first layout reports oldh as 0, so it never counts as a keyboard change.
            if (oldh == 0 || h == 0) {
                return;
            }

            int diff = h - oldh;
            diff = Math.abs(diff);
            // The threshold is in pixels: 1800 to 1000 gives diff 800 and counts, while a
            // 150-pixel resize is ignored.
            if (diff > 200) {
                // With no listener, the height is saved but keyboardShown stays as it was.
                if (keyBoardListener == null) {
                    if (inFloatWindowMode) {
                        ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(KeyboardHeightKeys.getKeyboardHeightKey("type_landscape_half"), diff);
                    } else {
                        ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"), diff);
                    }
                    return;
                }

                // Growing back means the keyboard went away; shrinking means it appeared.
                if (h > oldh) {
                    keyboardShown = false;
                    keyBoardListener.onClose();
                } else {
                    keyboardShown = true;
                    keyBoardListener.onOpen();
                }

                if (inFloatWindowMode) {
                    ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(KeyboardHeightKeys.getKeyboardHeightKey("type_landscape_half"), diff);
                } else {
                    ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"), diff);
                }
            }
        }
    }
}
