/*
 * Callback pair for a view being shown or hidden, receiving that view.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
	void onViewShown(View view);
	void onViewHidden(View view);
}
