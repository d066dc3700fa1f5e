/*
 * Fragment base for plugin UI: subclasses give the plugin id and build their views in createView.
 * The final onCreateView wraps the inflater's context in a PluginContextWrapper, so layouts are
 * inflated against the plugin's resources and class loader. The final startActivity applies the
 * plugin intent rewrite.
 */
package com.rennonix.ga.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;

public abstract class TTPluginFragment extends Fragment {
	private static final String TAG = "PluginFragment";
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
	    // getAppId is called on every view creation, so a subclass must return a valid id by then.
	    PluginContextWrapper wrapper = new PluginContextWrapper(inflater.getContext(), getAppId());
		Log.d(TAG, "wrapper=  " + wrapper);
		PluginLayoutInflater pluginLayoutInflater = new PluginLayoutInflater(inflater, wrapper);
		// Registering the inflater back on the wrapper means anything asking the wrapper for
		// LAYOUT_INFLATER_SERVICE gets this plugin inflater instead of the base one.
		wrapper.setLayoutInflater(pluginLayoutInflater);
	    return createView(pluginLayoutInflater, container, savedInstanceState);
	}
	
	@Override
	public final void startActivity(Intent intent) {
		// Same rewrite as PluginActivity but without the gpv check; a rewritten or an implicit
		// intent is started as is, any other goes to the plugin action.
		if (intent.getBooleanExtra("has_package", false) || intent.getComponent() == null) {
			super.startActivity(intent);
		} else {
			String realClassName = intent.getComponent().getClassName();
			Intent newIntent = new Intent("com.rennonix.ga.plugin.action.pluginactivity");
			newIntent.putExtra("realClassName", realClassName);
			newIntent.putExtra("has_package", true);
			newIntent.setFlags(intent.getFlags());
			newIntent.putExtras(intent);
			super.startActivity(newIntent);
		}
	}
	
	/**
	 * Hooks a subclass must provide: the plugin id used for resource lookup, and the view built
	 * with the plugin-aware inflater.
	 */
	protected abstract int getAppId();
	public abstract View createView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState);
}
