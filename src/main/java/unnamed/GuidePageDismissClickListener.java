/*
 * Closes the guide fragment when clicked, with no other action.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guidepage.TeamVoiceTempGroupAddGuidePageFragment;

public class GuidePageDismissClickListener implements OnClickListener{
	
	final TeamVoiceTempGroupAddGuidePageFragment fragment;
	
	public GuidePageDismissClickListener(TeamVoiceTempGroupAddGuidePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
