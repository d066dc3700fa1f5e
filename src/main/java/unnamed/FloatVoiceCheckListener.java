/*
 * Writes each checkbox change straight to GameService as the float-voice setting of the package
 * the row was bound to in AppListAdapter.getView.
 */
package unnamed;

import android.widget.CompoundButton;

class FloatVoiceCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AppListAdapter adapter;
	final String packageName;

	FloatVoiceCheckListener(AppListAdapter adapter, String packageName) {
		this.adapter = adapter;
		this.packageName = packageName;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ManagerProxy.getManager(GameService.class).setGameOpenFloatVoice(packageName, isChecked);
	}
}
