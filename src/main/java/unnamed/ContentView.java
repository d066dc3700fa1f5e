package unnamed;

import android.view.View;

/**
 * Anything of the float window that supplies a view to a pager page or a popup.
 */
public interface ContentView {
    View getView();
}
