/*
 * Stores the picked hour and minute as the start of the no-disturb period in the fragment's
 * settings, then shows the same time, formatted by the fragment, in its start-time text.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.util.Pair;
import android.widget.TimePicker;

import com.rennonix.ga.client.user.setting.FragmentNodistrub;

/**
 * 开始时间设置
 * 
 */
public class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final FragmentNodistrub owner;

	public StartTimeSetListener(FragmentNodistrub owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		owner.settings.setStartNoDisturbTime(hourOfDay, minute);
		Pair<Integer, Integer> timeobj = new Pair<Integer, Integer>(hourOfDay, minute);
		owner.startTimeText.setText(FragmentNodistrub.formatTimeFor(owner, timeobj));
	}
}
