/*
 * Callback that receives a WheelView along with its previous and new values.
 */
package unnamed;

import com.rennonix.ga.client.widget.wheel.WheelView;

public interface OnWheelValueChangedListener {
	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
