/*
 * Supplies a View on request, taking no arguments.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
    View getView();
}
