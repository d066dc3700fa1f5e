/*
 * Shared by the three checkboxes of the news-reminder page, it tells them apart by view id and
 * saves each one's value to its own UserSettings flag. The main switch also shows or hides the
 * sub-options, and ids not listed are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.FragmentNewsRemind;

public class NewsRemindCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FragmentNewsRemind owner;

	public NewsRemindCheckListener(FragmentNewsRemind owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton check, boolean value) {
		switch (check.getId()) {
		case R.id.news_remind_check:
			if (value) {
				owner.subOptions.setVisibility(View.VISIBLE);
			} else {
				owner.subOptions.setVisibility(View.GONE);
			}
			ManagerProxy.getManager(UserSettings.class).setNewsReMind(value);
			break;
		case R.id.get_news_tip_voice:
			ManagerProxy.getManager(UserSettings.class).setTipVoice(value);
			break;
		case R.id.get_news_vibration:
			ManagerProxy.getManager(UserSettings.class).setVibration(value);
			break;
		}
	}
}
