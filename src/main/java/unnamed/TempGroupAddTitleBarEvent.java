/*
 * Title-bar events for the temporary-group add screen. Only count changes are handled; the other
 * two callbacks do nothing.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.TempGroupAddActivity;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class TempGroupAddTitleBarEvent implements ITitleBarEvent{
	
	final TempGroupAddActivity activity;
	
	public TempGroupAddTitleBarEvent(TempGroupAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void confirmRightFormat(int count) {
		// The action is enabled only for a nonzero count. For example, 3 enables it, and its label
		// is built from confirm_count with the argument "3".
		this.activity.getSimpleTextTitleBar().setActionEnabled(count != 0);
		this.activity.getSimpleTextTitleBar().setRightAction(this.activity.getString(R.string.confirm_count, count + ""), this.activity.titleClickListener);
	}

	/**
	 * Text and title change events are ignored on this screen.
	 */
	@Override
	public void confirmTextChange(String confirmText) {
		
	}

	@Override
	public void titleTextChange(String title) {
		
	}

}
