/*
 * Receives the request list from the service. When the status code is 0 and at least one parameter
 * is present, it posts a GuildHandleListUpdater to the activity's UI thread, so the adapter is
 * changed only on that thread.
 */
package unnamed;

import com.rennonix.ga.client.guild.search.ActGuildHandle;

import java.util.List;

public class GuildHandleEventCallback implements ListResultCallback {

	final ActGuildHandle handle;

	public GuildHandleEventCallback(ActGuildHandle handle) {
		this.handle = handle;
	}

	@Override
	public void onStatus(int code, Object... params) {
		if (code == 0 && params != null && params.length > 0) {
			final List list = (List) params[0];
			handle.runOnUiThread( new GuildHandleListUpdater( this, list ) );
		}
	}

}
