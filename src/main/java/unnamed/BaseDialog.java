package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rennonix.ga.base.util.Log;

/**
 * A dialog shown in a BasePopup. The subclass creates the content in createContent; with a custom
 * view the content gets it through setContentView, otherwise initialize sets up the default one.
 * Without a size the popup wraps its content. It closes after a click on an item of its content.
 */
public abstract class BaseDialog implements DialogView2 {
    private static final String TAG = BaseDialog.class.getSimpleName();

    private final Context context;
    protected ContentView content;
    private BasePopup popupWindow;

    public BaseDialog(Context context) {
        this(context, null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialog(Context context, int width, int height) {
        this(context, null, width, height);
    }

    public BaseDialog(Context context, View view) {
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialog(Context context, View view, int width, int height) {
        this.context = context;
        this.content = createContent(context);
        if (view != null) {
            setContentView(view);
        } else {
            initialize();
        }
        popupWindow = new BasePopup(content.getView(), width, height);
    }

    public abstract ContentView createContent(Context context);

    protected abstract void initialize();

    protected void setContentView(View view) {
    }

    public Context getContext() {
        return context;
    }

    public BasePopup getPopupWindow() {
        return popupWindow;
    }

    public View getRootView() {
        return content.getView();
    }

    /**
     * Puts the content's current view in the popup; touches outside it close it.
     */
    public void prepare() {
        popupWindow.setContentView(content.getView());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnDismissListener2(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchor(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Centred on the anchor view.
     */
    public void showAt(View anchor) {
        Pair<Integer, Integer> position = TimeUtils.getPopupCenterPosition(anchor, popupWindow);
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, position.first, position.second);
    }

    /**
     * Centred in the window of the given view.
     */
    public void showView(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Centred in the window of the activity the dialog was made with, or over the voice ball's
     * panels.
     */
    @Override
    public void show() {
        if (context instanceof Activity) {
            showView(((Activity) context).getWindow().getDecorView());
        } else if (FloatWindowManager.getInstance().isShowing()) {
            // a dialog of the voice ball's panels, whose context is the float service
            showView(FloatWindowManager.getInstance().getContentView());
        } else {
            Log.w(TAG, "no activity to show the dialog in");
        }
    }

    @Override
    public void close() {
        popupWindow.dismiss();
    }

    @Override
    public void onItemClicked() {
        close();
    }
}
