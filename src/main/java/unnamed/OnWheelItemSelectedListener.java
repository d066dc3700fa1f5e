/*
 * Callback that receives a WheelView and the index of its selected item.
 */
package unnamed;

import com.rennonix.ga.client.widget.wheel.WheelView;

public interface OnWheelItemSelectedListener {
	void onItemSelected(WheelView wheel, int index);	
}
