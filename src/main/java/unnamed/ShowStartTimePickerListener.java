/*
 * Hands the click to FragmentNodistrub.showStartPicker, passing the owning no-disturb fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentNodistrub;

/**
 * 开始时间点击
 * 
 */
public class ShowStartTimePickerListener implements View.OnClickListener {

	final FragmentNodistrub owner;

	public ShowStartTimePickerListener(FragmentNodistrub owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FragmentNodistrub.showStartPicker(owner);
	}
}
