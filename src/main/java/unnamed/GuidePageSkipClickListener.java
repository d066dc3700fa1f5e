/*
 * Skips the home guide. It records that the guide was shown, opens the next screen and finishes
 * the guide activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;

public class GuidePageSkipClickListener implements OnClickListener{
	
	final HomePageGuidePageActivity activity;
	
	public GuidePageSkipClickListener(HomePageGuidePageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	// The shown flag is written before navigating, so the guide is already marked even if
    	// navigation fails.
    	TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    	NavigationUtil.startBlankActivity(activity);
        activity.finish();
	}
}
