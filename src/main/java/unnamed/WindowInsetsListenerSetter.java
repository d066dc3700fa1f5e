package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.view.View;

/**
 * Sets an OnApplyWindowInsetsListener on a view.
 */
public interface WindowInsetsListenerSetter {
    /**
     * Uses the support-library listener type, so implementations can also run below API 20, where
     * the platform listener does not exist.
     */
    void setWindowInsetsListener(View view, OnApplyWindowInsetsListener listener);
}
