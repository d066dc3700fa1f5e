/*
 * Retry action on the guild activity error view. It reloads the panel's web handler if the handler
 * exists.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class GuildActivityRetryClickListener implements OnClickListener{
	final GuildActivityWebViewClient client;
	
	GuildActivityRetryClickListener(GuildActivityWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(View v) {
		// The web handler is read when the click happens, so the reload uses whatever URL was set
		// last.
		if (client.panel.webHelper != null) {
			client.panel.webHelper.reload();
        }
	}

}
