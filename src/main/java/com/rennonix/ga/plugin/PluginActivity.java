/*
 * Base activity for plugin screens. It reads the plugin id from the app's manifest meta-data and
 * serves assets and resources from the plugin that TTApiDelegate holds under that id.
 * Single-intent starts are routed through one rewrite. An explicit intent that does not yet carry
 * has_package becomes an intent for the plugin action, carrying the target class name in
 * realClassName. That rewrite only happens when a class named gpv can be loaded; otherwise the
 * original intent is started. startActivities and startActivityForResult pass straight to the
 * framework without the rewrite.
 */
package com.rennonix.ga.plugin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.base.util.Log;

/**
 * 供接入插件的activity继承
 */
public abstract class PluginActivity extends FragmentActivity {
	private String TAG = this.getClass().getSimpleName();;
	/**
	 * -1 means not yet resolved. A found id is cached, but when the meta-data or key is missing it
	 * stays -1 and the lookup repeats on every call.
	 */
	private int _appId = -1;
	
	@Override
	public AssetManager getAssets() {
		// The plugin is looked up on every call, so resources follow whatever TTApiDelegate
		// currently holds for this id.
		return TTApiDelegate.getPlugin(getAppId()).getAssetManager();
	}
	
	@Override
	public Resources getResources() {
		return TTApiDelegate.getPlugin(getAppId()).getResources();
	}
	
	protected int getAppId() {
		if(_appId == -1) {
			try {
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				Bundle bundle = appInfo.metaData;
				if(bundle != null) {
					_appId = bundle.getInt("TTPluginAppId", -1);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, e);
			}
		}
		return _appId;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	public void startActivity(Intent intent) {
		// On API 16 and above this calls the two-argument overload below, so both start paths end
		// in the same rewrite logic.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			startActivity(intent, null);
		} else {
			startActivityV11Impl(intent);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void startActivity(Intent intent, Bundle options) {
		startActivityV16Impl(intent, options);
	}

	@Override
	public void startActivities(Intent[] intents) {
		super.startActivities(intents);
	}

	@Override
	public void startActivities(Intent[] intents, Bundle options) {
		super.startActivities(intents, options);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void startActivityV16Impl(Intent intent, Bundle options) {
		Log.d(TAG, "startActivity " + intent.toString());
		// has_package marks an intent already rewritten, which stops it being wrapped a second
		// time when it comes back through here.
		if (intent.getBooleanExtra("has_package", false) || intent.getComponent() == null) {
			Log.d(TAG, "from low api");
			super.startActivity(intent, options);
		} else {
			try {
				// Only whether gpv loads matters. ClassNotFoundException falls back to starting
				// the intent unchanged.
				Class.forName("gpv");
				// Only explicit intents reach here; implicit ones are started as is above.
				String realClassName = intent.getComponent().getClassName();
				Intent newIntent = new Intent("com.rennonix.ga.plugin.action.pluginactivity");
				newIntent.putExtra("realClassName", realClassName);
				newIntent.putExtra("has_package", true);
				// Extras are copied after the two markers are set, so keys of the same name in the
				// original intent take their original values.
				newIntent.putExtras(intent);
				newIntent.setFlags(intent.getFlags());
				super.startActivity(newIntent, options);
			} catch (ClassNotFoundException e) {
				super.startActivity(intent, options);
			}
		}
	}

	/**
	 * Pre-API-16 copy of the same rewrite, without an options bundle.
	 */
	private void startActivityV11Impl(Intent intent) {
		Log.d(TAG, "startActivity " + intent.toString());
		if (intent.getBooleanExtra("has_package", false) || intent.getComponent() == null) {
			super.startActivity(intent);
		} else {
			try {
				Class.forName("gpv");
				String realClassName = intent.getComponent().getClassName();
				Intent newIntent = new Intent("com.rennonix.ga.plugin.action.pluginactivity");
				newIntent.putExtra("realClassName", realClassName);
				newIntent.putExtra("has_package", true);
				newIntent.putExtras(intent);
				newIntent.setFlags(intent.getFlags());
				super.startActivity(newIntent);
			} catch (ClassNotFoundException e) {
				super.startActivity(intent);
			}
		}
	}
}
