package unnamed;

import android.view.View;

/**
 * Listener interface providing click callbacks and an optional string payload.
 */
public interface ImageActionListener {

    /**
     * Called when a view is clicked (no additional payload).
     */
    void onViewClicked(View view);

    /**
     * Called when a view is clicked and an associated string is provided.
     */
    void onViewClickedWithText(View view, String text);

}
