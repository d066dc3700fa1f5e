/*
 * Receives the result of approving a group join request. It only logs the code and message under
 * the handle screen's tag and shows nothing to the user.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.search.ActGuildHandle;

class GuildHandleJoinCallback extends ResultCallback {

	final GuildHandleJoinListener listener;

	GuildHandleJoinCallback(GuildHandleJoinListener listener, Object o) {
		super( o );
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		Log.d( ActGuildHandle.TAG, "code %d, msg %s", code, msg );
	}

}
