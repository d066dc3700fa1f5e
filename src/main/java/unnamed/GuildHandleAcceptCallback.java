/*
 * Reports the result of accepting a guild join request. It logs the code and message under the
 * handle screen's tag, then shows both in a toast on the adapter's activity.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.search.ActGuildHandle;

class GuildHandleAcceptCallback extends ResultCallback {

	final GuildHandleAcceptListener listener;

	GuildHandleAcceptCallback(GuildHandleAcceptListener listener, Object o) {
		super( o );
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		Log.d( ActGuildHandle.TAG, "code %d, msg %s", code, msg );
		UiHelper.showToastMessage( listener.adapter.activity, "code" + code + " msg " + msg );
	}

}
