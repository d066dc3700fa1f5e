package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on a click only when the last passed one is at least 500 ms old,
 * so a quick double tap acts once.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < 500) {
            return;
        }
        lastClickTime = time;
        onThrottledClick(v);
    }

    protected abstract void onThrottledClick(View v);
}
