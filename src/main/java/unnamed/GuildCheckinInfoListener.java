/*
 * Guild check-in event listener that reloads the activity's data through initData whenever
 * check-in info changes.
 */
package unnamed;

import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildCheckinInfoListener implements
		IGuildEvent.GuildCheckinEvent {
	final GuildCheckInActivity activity;

	public GuildCheckinInfoListener(final GuildCheckInActivity a) {
		activity = a;
	}

	@Override
	public void onCheckinInfoChange() {
		activity.initData();
	}
}
