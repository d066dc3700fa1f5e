/*
 * When the user's own info changes, calls callPlugin(102, null) on the plugin of each wrapper in
 * the manager's loadedPlugins, skipping wrappers whose plugin is null.
 */
package unnamed;

import com.rennonix.ga.plugin.ITTPlugin;
import com.rennonix.ga.service.user.ILoginEvent;

import java.util.Iterator;

class UserInfoChangeListener implements ILoginEvent.IMyUserInfoChangeEVent {

	private PluginManager2 manager;

	UserInfoChangeListener(PluginManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void onMyInfoChangeEvent() {
		Iterator<PluginWrapper> iterator = manager.loadedPlugins.values().iterator();
		while (iterator.hasNext()) {
			PluginWrapper wrapper = iterator.next();
			ITTPlugin plugin = wrapper.getPlugin();
			if (plugin != null)
				plugin.callPlugin(102,
						null);
		}
	}

}
