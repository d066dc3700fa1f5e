/*
 * Shows an image overlay in its own window through WindowManager and removes it when the content
 * view is tapped, a touch lands outside that view, or the back key is released. show inflates the
 * container, registers this object as its click, touch and key handler, and adds the window.
 * removeFromWindow detaches the container, notifies the ViewDismissListener if asked, and clears
 * all three handlers. show must run before any dismiss path, because removeFromWindow uses
 * contentView and container without null checks.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennonix.ga.client.widget.summer.dialog.ViewContainer;

public class FloatingTipView implements View.OnClickListener, View.OnTouchListener, KeyEventListener {
    private Context context;
    private WindowManager windowManager;
    private ViewContainer container;
    private View contentView;

    private ImageView imageView;

    private ViewDismissListener dismissListener;

    /**
     * Both constructors end in the three-argument one, which overwrites this default with resId.
     */
    private int imageRes = R.drawable.float_tip_miui_hidden_mode;
    private boolean fullScreen;

    public FloatingTipView(Context context, int resId) {
        this(context, resId, false);
    }

    public FloatingTipView(Context context, int resId, boolean fullscreen) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.imageRes = resId;
        fullScreen = fullscreen;
    }

    public void setDismissListener(ViewDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show() {
        container = (ViewContainer) View.inflate(context, R.layout.floating_tip_layout, null);
        contentView = container.findViewById(R.id.content_view);
        imageView = (ImageView) container.findViewById(R.id.webview);
        imageView.setImageResource(imageRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // When fullScreen is set, the image fills the whole container; otherwise it keeps the
        // layout's size. In both cases FIT_XY stretches the bitmap to the view bounds.
        if (fullScreen) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(lp);
        }
        contentView.setOnClickListener(this);
        container.setOnTouchListener(this);
        container.setKeyEventHandler(this);
        // The window fills the screen and uses TYPE_TOAST on KitKat and later, otherwise
        // TYPE_PHONE. The flags are 0, so FLAG_NOT_FOCUSABLE is not set and the window can take
        // key focus, which lets the back key reach the container.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                        WindowManager.LayoutParams.TYPE_TOAST :
                        WindowManager.LayoutParams.TYPE_PHONE),
                0,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        windowManager.addView(container, lp);
    }

    @Override
    public void onClick(View v) {
        dismiss(true);
    }

    private void removeFromWindow(final boolean needCallback) {
        // The parent check skips removeView when the container is not attached. The listener call
        // below does not depend on it and still runs whenever needCallback is true.
        if (windowManager != null && container != null && container.getParent() != null) {
            windowManager.removeView(container);
        }
        if (dismissListener != null && needCallback) {
            dismissListener.onViewDismiss();
        }
        // The handlers are cleared after removal so the detached view no longer calls back into
        // this object.
        contentView.setOnClickListener(null);
        container.setOnTouchListener(null);
        container.setKeyEventHandler(null);
    }

    public void dismiss(final boolean notifyListener) {
        removeFromWindow(notifyListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);
        // Every touch action outside the content view's visible rectangle removes the overlay,
        // including ACTION_DOWN. Returning false lets the event continue to normal handling.
        if (!rect.contains(x, y)) {
            removeFromWindow(true);
        }
        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Only the release of the back key counts, so one press dismisses once instead of on both
        // down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            removeFromWindow(true);
        }
    }
}
