/*
 * Hands the click to FragmentNodistrub.showEndPicker, passing the owning no-disturb fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentNodistrub;

/**
 * 结束时间点击
 * 
 */
public class ShowEndTimePickerListener implements View.OnClickListener {

	final FragmentNodistrub owner;

	public ShowEndTimePickerListener(FragmentNodistrub owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FragmentNodistrub.showEndPicker(owner);
	}
}
