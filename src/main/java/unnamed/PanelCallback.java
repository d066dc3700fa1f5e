/*
 * Hooks a panel exposes for title and mode, start, stop, resume and pause, reset, refresh and
 * dismissal.
 */
package unnamed;

public interface PanelCallback {
	void setTitle(String title);

	void dismiss();

	void setMode(int callType);

	void onStart();

	void onStop();

	void reset();

	void refresh();

	void onResume();

	void onPause();
}
