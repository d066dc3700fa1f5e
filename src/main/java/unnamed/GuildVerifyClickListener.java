/*
 * On click, asks the guild verify activity to show its verification options.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guild.ActGuildVerify;

public class GuildVerifyClickListener implements OnClickListener{
	final ActGuildVerify activity;
	
	public GuildVerifyClickListener(ActGuildVerify activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGuildVerify();
	}
}
