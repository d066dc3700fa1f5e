/*
 * Confirm action on the temporary-group add screen. It passes the click to the activity's contact
 * fragment.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.group.temp.TempGroupAddActivity;

public class TempGroupAddConfirmClickListener implements OnClickListener{
	final TempGroupAddActivity activity;
	
	public TempGroupAddConfirmClickListener(TempGroupAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contactFragment.hasClickListener();
	}

}
