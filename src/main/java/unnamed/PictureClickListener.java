package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Clicks on the picture grid; only the add cell (the last one) acts. The keyboard is hidden
 * first, and the picture source dialog opens 100 ms later.
 */
class PictureClickListener implements View.OnClickListener {
    final PictureGridAdapter adapter;

    PictureClickListener(PictureGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null || ((Integer) v.getTag()).intValue() != adapter.getCount() - 1) {
            return;
        }
        KeyboardUtil.hideFocusedSoftInput(adapter.activity);
        new Handler().postDelayed(new DelayedPickerRunnable(this), 100);
    }
}
