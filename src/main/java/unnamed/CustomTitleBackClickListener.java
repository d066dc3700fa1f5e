/*
 * View click handler that acts like the system back key by calling the held activity's
 * onBackPressed on every click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.app.CustomTitleActivity;

public class CustomTitleBackClickListener implements View.OnClickListener {
	
	final CustomTitleActivity activity;
	
	public CustomTitleBackClickListener(CustomTitleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
