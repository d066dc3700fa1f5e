/*
 * Feeds a list of app entries into a list view, one row per entry with icon, label and a checkbox
 * for the package's float-voice setting read from GameService. Each checkbox change is written
 * back through a FloatVoiceCheckListener bound to that row's package name. setApps sorts the new
 * list in its natural order before swapping it in and redrawing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.game.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Read by getCount, getItem and getView; the constructor stores the caller's list unsorted,
	 * while setApps sorts it first.
	 */
	List<AppEntry> apps = new ArrayList<AppEntry>();
	private Activity activity;

	public AppListAdapter(Activity activity, List<AppEntry> apps) {
		inflater = activity.getLayoutInflater();
		this.apps = apps;
		this.activity = activity;
	}

	/**
	 * The caller's list is sorted in place, so the caller sees the new order too, then every
	 * visible row is rebound.
	 */
	public void setApps(List<AppEntry> newApps) {
		Collections.sort(newApps);
		apps = newApps;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever setApps reorders or replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = inflater.inflate(R.layout.ga_gameinstalledlist_item, null);
		}
		AppEntry entry = apps.get(position);
		ImageView icon = (ImageView) v.findViewById(R.id.ga_gameinstalledlist_gameicon);
		icon.setImageDrawable(entry.icon);
		TextView name = (TextView) v.findViewById(R.id.ga_gameinstalledlist_gamename);
		name.setText(entry.label);

		CheckBox floatVoiceSetting = (CheckBox) v.findViewById(R.id.ga_gamefloatsetting_switch);
		// Recycled rows still carry the previous row's listener, so it is cleared before
		// setChecked; otherwise binding would write the old package's setting.
		floatVoiceSetting.setOnCheckedChangeListener(null);
		floatVoiceSetting.setTag(position);
		String pgkName = entry.info.packageName;
		boolean openFloatVoice = ManagerProxy.getManager(GameService.class).getGameOpenFloatVoice(pgkName);
		floatVoiceSetting.setChecked(openFloatVoice);
		floatVoiceSetting.setOnCheckedChangeListener(new FloatVoiceCheckListener(this, pgkName));

		// Only the last row hides its divider, e.g. with 5 apps position 4 gets it gone and 0 to 3
		// visible; both branches are needed because rows are recycled.
		if (position == getCount() - 1) {
			UiHelper.setGone(v.findViewById(R.id.ga_line_1));
		} else {
			UiHelper.setVisible(v.findViewById(R.id.ga_line_1));
		}
		return v;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			float tag = (Float) v.findViewById(R.id.ga_gameinstalledlist_gamename).getTag();
			if (tag != -1) {
				launchApp(apps.get((int) tag).info);
			}
		}
	};

	// 启动App
	private void launchApp(ApplicationInfo info) {
		Context targetContext = activity.getApplication();
		PackageManager mPackageManager = targetContext.getPackageManager();

		Intent intent = mPackageManager.getLaunchIntentForPackage(info.packageName);
		if (intent != null) {
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			activity.startActivity(intent);
		}
	}
}
