/*
 * Reads a back-target code from an activity's launch intent, opens the matching screen and
 * finishes the activity. A missing extra or the NONE code does nothing and returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.base.util.Log;

public class BackActionHandler {

	public static final String tag = BackActionHandler.class.getSimpleName();
	
	public static boolean handleBackTarget(Activity fromActivity, Object... params) {
		if (fromActivity != null) {
			Intent intent = fromActivity.getIntent();
			// The default 0 is NONE's code, so an intent without this extra returns false.
			int target = intent.getIntExtra("back_target", 0);
			return handleBackAction(fromActivity, target, params);
		}
		return false;
	}

	public static boolean handleBackAction(Activity fromActivity, int targetCode, Object... params) {
		BackAction backTarget = BackAction.fromCode(targetCode);
		switch (backTarget) {
		case NONE:
			return false;
		case GAME_CIRCLE:
			// GAME_CIRCLE needs params[0] to be an Integer circle id; an empty params array throws
			// here.
			int circleId = (Integer) params[0];
			Bundle bundle = new Bundle();
			bundle.putInt("circle_id", circleId);
			bundle.putBoolean("back_to_home", true);
			NavigationUtil.startGameCircleDetailActivityFromBundle(fromActivity, bundle);
			break;
		case HOME:
			NavigationUtil.startHomeActivityWithStatus(fromActivity, 1);
			break;
		case GODDESS_MAIN:
			NavigationUtil.openDefaultWebHome(fromActivity);
			break;
		}
		
		Log.i(tag, fromActivity + " action " + backTarget);
		// finish runs after the navigation call, for every target except NONE.
		fromActivity.finish();
		return true;
	}

}
