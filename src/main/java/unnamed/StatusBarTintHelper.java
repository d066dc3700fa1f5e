package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar on KitKat, where the bar can only be made translucent: a view of the
 * bar's height is put under it. Without overlay the view becomes the first child of the decor's
 * root layout and pushes the content down; with overlay it lies over the top of the decor view.
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity, boolean overlay) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int height = UiHelper.getStatusBarHeight(activity);
        tintView = new View(activity);
        tintView.setVisibility(View.GONE);
        if (overlay) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            decorView.addView(tintView, params);
        } else {
            ViewGroup rootView = (ViewGroup) decorView.getChildAt(0);
            rootView.addView(tintView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
