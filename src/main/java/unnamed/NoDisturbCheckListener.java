/*
 * Saves the no-disturb switch to UserSettings and shows the start and end time rows only while it
 * is on; other checkbox ids are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.FragmentNodistrub;

public class NoDisturbCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FragmentNodistrub owner;

	public NoDisturbCheckListener(FragmentNodistrub owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton check, boolean value) {
		switch (check.getId()) {
		case R.id.no_disturb_check:
			if (value) {
				owner.timeRows.setVisibility(View.VISIBLE);
			} else {
				owner.timeRows.setVisibility(View.GONE);
			}
			ManagerProxy.getManager(UserSettings.class).setNoDisturb(value);
			break;
		}
	}
}
