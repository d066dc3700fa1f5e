/*
 * On the guide fragment's confirm button, opens the contact search screen and then closes the
 * guide.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guidepage.TeamVoiceTempGroupAddGuidePageFragment;

public class GuidePageConfirmClickListener implements OnClickListener{
	
	final TeamVoiceTempGroupAddGuidePageFragment fragment;
	
	public GuidePageConfirmClickListener(TeamVoiceTempGroupAddGuidePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The activity is read from the fragment before dismiss runs, while the fragment is still
		// attached.
		NavigationUtil.startSearchContactActivity(fragment.getActivity());
		fragment.dismiss();
	}
}
