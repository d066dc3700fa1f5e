/*
 * Callback told the new visibility whenever something is shown or hidden.
 */
package unnamed;

public interface VisibilityCallback {
		void onVisibilityChanged(boolean visible);
	}
