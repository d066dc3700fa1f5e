/*
 * Context for plugin code. Resources, assets, theme and class loader come from the plugin that
 * TTApiDelegate holds under appId, and everything else goes to the base context. Once a layout
 * inflater is injected, it replaces the base one for the layout-inflater service.
 */
package com.rennonix.ga.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import com.rennonix.ga.base.util.Log;

public class PluginContextWrapper extends ContextWrapper {
	private static final String TAG = "PluginContextWrapper";

	Context contextImpl;

	private int appId;
	LayoutInflater layoutInflater;

	public void setLayoutInflater(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
	}

	public PluginContextWrapper(Context base, int appId) {
		super(base);
		this.contextImpl = base;
		this.appId = appId;
	}

	@Override
	public Resources getResources() {
		Log.d(TAG, "getResources %d", appId);
		return TTApiDelegate.getPlugin(appId).getResources();
	}

	@Override
	public AssetManager getAssets() {
		// Assets come from the plugin's Resources rather than from the base context.
		return getResources().getAssets();
	}

	@Override
	public Resources.Theme getTheme() {
		Log.d(TAG, "getTheme");
		// Each call builds a fresh theme on the plugin resources, using DeviceDefault from API 14
		// and plain Theme below that. If applying the style fails, the error is only printed and
		// the unstyled theme is returned.
		Resources.Theme theme = getResources().newTheme();
		try {
			theme.applyStyle(Build.VERSION.SDK_INT >= 14 ? android.R.style.Theme_DeviceDefault : android.R.style.Theme, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return theme;
	}

	@Override
	public ClassLoader getClassLoader() {
		Log.d(TAG, "getClassLoader");
		return TTApiDelegate.getPlugin(appId).getClassLoader();
	}

	@Override
	public Object getSystemService(String name) {
		// Until setLayoutInflater is called, the base context's inflater is returned.
		if (name.equals(Context.LAYOUT_INFLATER_SERVICE) && layoutInflater != null) {
			return layoutInflater;
		}
		return super.getSystemService(name);
	}
}
