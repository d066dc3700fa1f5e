/*
 * Callback pair that is told when a WheelView starts and finishes scrolling.
 */
package unnamed;

import com.rennonix.ga.client.widget.wheel.WheelView;

public interface OnWheelScrollingListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
